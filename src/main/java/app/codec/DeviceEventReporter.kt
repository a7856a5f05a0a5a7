/*
 * Reports analytics for the SDK through a Mixpanel tracker that is created once per reporter. On
 * construction it registers a set of device and build super properties. Later calls refresh the
 * key property and pass event codes that EventData accepts through the listener chain. Each
 * resulting item ends in EventSourceAdapter, and events reaching onEvent are tracked by name. The
 * companion exposes the private tracker and device source as small functional interfaces and adds
 * an explicit flush.
 */
package app.codec

import android.content.Context
import android.content.pm.ApplicationInfo
import com.assaabloy.mobilekeys.api.EventParameters
import org.slf4j.LoggerFactory
import com.mixpanel.android.mpmetrics.MixpanelAPI

internal class DeviceEventReporter(
    context: Context,
    private val appInfo: AppInfo,
    private val deviceInfo: DeviceStatusSource,
    private val key: String,
    private val parameters: EventParameters,
    private val listeners: List<EventListener>,
) : EventReporter {

    /**
     * EventData is given the concatenated build version and the default device preferences, and
     * report consults it to decide which event codes are dispatched.
     */
    private val eventData = EventData(buildVersion(appInfo), DeviceStatusStore.getDefaultPrefs(context))
    private val tracker: MixpanelAPI = createTracker(context)
    private val debuggable: Boolean = isDebuggable(context)
    private val logger = LoggerFactory.getLogger(DeviceEventReporter::class.java)

    /**
     * This block must stay below the property initializers, because Kotlin runs initializers and
     * init blocks in declaration order. Moved higher, sendDeviceState would read tracker and
     * debuggable before they are assigned.
     */
    init {
        sendDeviceState()
    }

    /**
     * Reads the debuggable bit of the running app's own ApplicationInfo flags, so the same binary
     * reports differently for debug and release builds.
     */
    private fun isDebuggable(context: Context): Boolean {
        return hasFlag(context.applicationInfo.flags, ApplicationInfo.FLAG_DEBUGGABLE)
    }

    /**
     * Joins the four parts with no separator, so major 1, minor 2, patch 3 and label "b" give
     * "123b". This means 1.23 and 12.3 produce the same string.
     */
    private fun buildVersion(info: AppInfo): String {
        return "" + info.majorVersion() + "" + info.minorVersion() + "" + info.patchVersion() + "" + info.versionLabel()
    }

    /**
     * A null code leaves out only the first entry. The second entry is always present with an
     * empty-string value, so registering this map always overwrites that property.
     */
    private fun buildParams(code: String?): MutableMap<String, Any> {
        val result = mutableMapOf<String, Any>()
        if (code != null) {
            result[StringDecoder.decodeTriple("",
                (CharKeyProviderB.charKeyB() xor 0xb61971b2.toInt()).toChar(),
                (KeyMaskProviderD.keyMaskD() xor 0xe2ad928d.toInt()).toChar(),
                (CharKeyProviderB.charKeyB() xor 0xb6197164.toInt()).toChar())] = code
        }
        result[StringDecoder.decodeTriple("",
            (KeyMaskProviderD.keyMaskD() xor 0xe2ad92a4.toInt()).toChar(),
            (KeyMaskProviderD.keyMaskD() xor 0xe2ad9249.toInt()).toChar(),
            (KeyMaskProviderD.keyMaskD() xor 0xe2ad92d5.toInt()).toChar())] = ""
        return result
    }

    /**
     * The token and instance are built through StringDecoder rather than kept in a field.
     */
    private fun createTracker(context: Context): MixpanelAPI {
        return MixpanelAPI.getInstance(context, StringDecoder.decodeTriple("",
            (CharKeyProviderB.charKeyB() xor 0xb619716a.toInt()).toChar(),
            (CharKeyProviderB.charKeyB() xor 0xb619718a.toInt()).toChar(),
            (KeyMaskProviderD.keyMaskD() xor 0xe2ad92d6.toInt()).toChar()), false)
    }

    /**
     * Turns the source into an iterable and feeds it through the listeners in list order, each one
     * receiving the previous listener's output. Every item that survives goes to the terminal
     * action. With an empty listener list, the source's items reach the terminal unchanged.
     */
    private fun dispatch(source: EventSource, terminal: (Any?) -> Unit) {
        var result: Iterable<Any?> = asIterable(source)
        for (listener in listeners) {
            result = listener.transform(result)
        }
        for (action in result) {
            terminal.invoke(action)
        }
    }

    /**
     * EventSourceAdapter wraps this reporter and is invoked once for each item that comes out of
     * the listener chain.
     */
    override fun subscribe(source: EventSource) {
        dispatch(source, EventSourceAdapter(this))
    }

    /**
     * The key properties are registered before the check. As a result, they change even when
     * EventData rejects the code and nothing is dispatched.
     */
    override fun report(key: String, eventCode: Int) {
        val params = buildParams(key)
        tracker.registerSuperPropertiesMap(params)

        if (eventData.shouldReport(eventCode)) {
            subscribe(EventCode(eventCode))
        }
    }

    /**
     * Tracks by name with no per-event properties. Mixpanel adds the super properties registered
     * earlier to each tracked event.
     */
    override fun onEvent(event: EventSource.Event) {
        tracker.track(event.eventName())
    }

    /**
     * Builds six fixed entries from the constructor key, the version label, the concatenated build
     * version, the pre-release flag, defaultState() and the debuggable bit.
     */
    override fun sendDeviceState() {
        val defaultParams = mapOf(
            Pair(StringDecoder.decodeTriple("",
                (CharKeyProviderB.charKeyB() xor 0xb61971f7.toInt()).toChar(),
                (KeyMaskProviderD.keyMaskD() xor 0xe2ad928b.toInt()).toChar(),
                (KeyMaskA.keyMaskA() xor 0xc160dc98.toInt()).toChar()), key),
            Pair(StringDecoder.decodePair("",
                (CharKeyProviderB.charKeyB() xor 0xb619711c.toInt()).toChar(),
                (CharKeyProviderB.charKeyB() xor 0xb6197166.toInt()).toChar()), appInfo.versionLabel()),
            Pair(StringDecoder.decodeTriple("",
                (CharKeyProviderB.charKeyB() xor 0xb6197114.toInt()).toChar(),
                (KeyMaskA.keyMaskA() xor 0xc160dc72.toInt()).toChar(),
                (KeyMaskProviderD.keyMaskD() xor 0xe2ad92d7.toInt()).toChar()), buildVersion(appInfo)),
            Pair(StringDecoder.decodeTriple("",
                (CharKeyProviderA.charKeyA() xor 0x478fadba.toInt()).toChar(),
                (KeyMaskA.keyMaskA() xor 0xc160dc7f.toInt()).toChar(),
                (KeyMaskA.keyMaskA() xor 0xc160dc9a.toInt()).toChar()), appInfo.isPreRelease()),
            Pair(StringDecoder.decodePair("",
                (CharKeyProviderA.charKeyA() xor 0x478fad99.toInt()).toChar(),
                (KeyMaskA.keyMaskA() xor 0xc160dc9e.toInt()).toChar()), defaultState()),
            Pair(StringDecoder.decodeTriple("",
                (CharKeyProviderB.charKeyB() xor 0xb61971bf.toInt()).toChar(),
                (CharKeyProviderA.charKeyA() xor 0x478fadab.toInt()).toChar(),
                (CharKeyProviderB.charKeyB() xor 0xb6197164.toInt()).toChar()), debuggable),
        )

        // The fixed entries are copied into a mutable map so that the custom event value can be
        // added without changing defaultParams.
        val mergedParams = defaultParams.toMutableMap()
        val eventValue = parameters.customEventValue()
        // A custom event value adds one more property. Without one, a previously stored property
        // of that name is removed instead, so a value from an earlier run does not linger.
        if (eventValue != null) {
            mergedParams[StringDecoder.decodePair("",
                (CharKeyProviderB.charKeyB() xor 0xb61971cf.toInt()).toChar(),
                (KeyMaskA.keyMaskA() xor 0xc160dc9c.toInt()).toChar())] = eventValue
        } else {
            val propertyName = StringDecoder.decodeTriple("",
                (CharKeyProviderB.charKeyB() xor 0xb6197154.toInt()).toChar(),
                (CharKeyProviderA.charKeyA() xor 0x478fad83.toInt()).toChar(),
                (CharKeyProviderA.charKeyA() xor 0x478fad18.toInt()).toChar())
            // The removal is skipped entirely while the user has opted out of tracking.
            if (!tracker.hasOptedOutTracking()) {
                // Removes the stored property under the store's lock, loading it first if needed
                tracker.unregisterSuperProperty(propertyName)
            }
        }
        // Registers a HashMap copy of the merged entries in a single call.
        tracker.registerSuperPropertiesMap(HashMap<String, Any>(mergedParams))
    }

    /**
     * Checks whether any bit of flag is set in flags. For example, flags 0b0110 with flag 0b0010
     * gives 0b0010, which is nonzero, so the result is true.
     */
    fun hasFlag(flags: Int, flag: Int): Boolean {
        return (flags and flag) != 0
    }

    /**
     * Re-registers the same properties that report registers but dispatches nothing, so it only
     * refreshes the key.
     */
    override fun updateKey(key: String) {
        tracker.registerSuperPropertiesMap(buildParams(key))
    }

    companion object {
        private val TOKEN_A = StringDecoder.decodePair("",
            (KeyMaskProviderD.keyMaskD() xor 0xe2ad9260.toInt()).toChar(), (CharKeyProviderB.charKeyB() xor 0xb619716f.toInt()).toChar())
        private val TOKEN_B = StringDecoder.decodeTriple("",
            (CharKeyProviderA.charKeyA() xor 0x478fad9c.toInt()).toChar(), (CharKeyProviderA.charKeyA() xor 0x478fad74.toInt()).toChar(), (CharKeyProviderB.charKeyB() xor 0xb6197165.toInt()).toChar())
        private val TOKEN_C = StringDecoder.decodePair("",
            (CharKeyProviderB.charKeyB() xor 0xb6197117.toInt()).toChar(), (CharKeyProviderB.charKeyB() xor 0xb6197161.toInt()).toChar())
        private val TOKEN_D = StringDecoder.decodePair("",
            (CharKeyProviderA.charKeyA() xor 0x478fade4.toInt()).toChar(), (CharKeyProviderB.charKeyB() xor 0xb6197161.toInt()).toChar())
        private val TOKEN_E = StringDecoder.decodeTriple("",
            (KeyMaskProviderD.keyMaskD() xor 0xe2ad9261.toInt()).toChar(), (KeyMaskProviderD.keyMaskD() xor 0xe2ad923a.toInt()).toChar(), (KeyMaskProviderD.keyMaskD() xor 0xe2ad92d7.toInt()).toChar())
        private val TOKEN_F = StringDecoder.decodePair("",
            (KeyMaskA.keyMaskA() xor 0xc160dcd2.toInt()).toChar(), (CharKeyProviderB.charKeyB() xor 0xb6197166.toInt()).toChar())
        private val TOKEN_G = StringDecoder.decodePair("",
            (CharKeyProviderB.charKeyB() xor 0xb61971d8.toInt()).toChar(), (KeyMaskA.keyMaskA() xor 0xc160dc9b.toInt()).toChar())
        private val TOKEN_H = StringDecoder.decodeTriple("",
            (KeyMaskA.keyMaskA() xor 0xc160dc4d.toInt()).toChar(), (KeyMaskProviderD.keyMaskD() xor 0xe2ad9287.toInt()).toChar(), (CharKeyProviderB.charKeyB() xor 0xb6197165.toInt()).toChar())
        private val TOKEN_I = StringDecoder.decodeTriple("",
            (KeyMaskA.keyMaskA() xor 0xc160dc72.toInt()).toChar(), (CharKeyProviderB.charKeyB() xor 0xb6197192.toInt()).toChar(), (CharKeyProviderB.charKeyB() xor 0xb6197160.toInt()).toChar())
        private val TOKEN_J = StringDecoder.decodePair("",
            (CharKeyProviderA.charKeyA() xor 0x478fad56.toInt()).toChar(), (KeyMaskA.keyMaskA() xor 0xc160dc9a.toInt()).toChar())
        private val TOKEN_K = StringDecoder.decodeTriple("",
            (CharKeyProviderB.charKeyB() xor 0xb61971e0.toInt()).toChar(), (KeyMaskA.keyMaskA() xor 0xc160dc02.toInt()).toChar(), (KeyMaskProviderD.keyMaskD() xor 0xe2ad92d7.toInt()).toChar())
        private val TOKEN_L = StringDecoder.decodeTriple("",
            (CharKeyProviderA.charKeyA() xor 0x478fadcb.toInt()).toChar(), (KeyMaskA.keyMaskA() xor 0xc160dc48.toInt()).toChar(), (KeyMaskProviderD.keyMaskD() xor 0xe2ad92d1.toInt()).toChar())

        /**
         * Supplies the fixed false value that sendDeviceState sends as its fifth entry.
         */
        private fun defaultState(): Boolean = false

        /** Time since the SDK started on this device, from the device store. */
        @JvmStatic
        fun elapsedTimer(reporter: DeviceEventReporter): ElapsedTimer =
            ElapsedTimer { reporter.deviceInfo.getElapsedSinceInstall() }

        /** Whether the SDK is enabled on this device, from the device store. */
        @JvmStatic
        fun enabledFlag(reporter: DeviceEventReporter): EnabledFlag =
            EnabledFlag { reporter.deviceInfo.isPrefFlagSetStored() }

        /**
         * Asks the tracker to send its queued events now instead of waiting for its own schedule.
         */
        @JvmStatic
        fun flush(reporter: DeviceEventReporter) {
            reporter.tracker.flush()
        }

        /** Sends an event with its properties under its type's name. */
        @JvmStatic
        fun record(reporter: DeviceEventReporter): Recorder =
            Recorder { properties, name -> reporter.tracker.trackMap(name, properties) }
    }

    /**
     * Implemented by the lambda from elapsedTimer, which reads the device source each time it is
     * called rather than caching a value.
     */
    fun interface ElapsedTimer {
        fun elapsedMillis(): Long
    }

    /**
     * Implemented by the lambda from enabledFlag, which reads the stored preference flag on every
     * call.
     */
    fun interface EnabledFlag {
        fun isEnabled(): Boolean
    }

    /**
     * Takes properties first and name second, while trackMap takes the name first. The lambda in
     * record swaps the order, so callers must keep this parameter order.
     */
    fun interface Recorder {
        fun send(properties: Map<String, Any>, name: String)
    }
}
