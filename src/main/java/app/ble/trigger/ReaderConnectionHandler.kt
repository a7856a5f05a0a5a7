/*
 * Handles reader connection events from the mobile keys BLE library and turns them into view
 * updates and unlock statistics. When a connection opens, the shared session is enabled and the
 * view shows its status. When a connection closes or fails, the session is disabled, and the event
 * may go to reportUnlockEvent. That method records at most one success or failure event per cycle,
 * guarded by the unlocked flag and by session.lastTimestamp. Each log message is first built by
 * decryptString into a one-element array, and owner must be set before any callback arrives.
 */
package app.ble.trigger

import android.content.Context
import android.media.AudioTrack
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.log.AndroidLoggerFactory
import app.lorvotor.LorvoTorManager
import app.text.CharDecoderState
import app.unlock.UnlockFailedEvent
import app.unlock.UnlockStatistics
import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener
import com.assaabloy.seos.access.domain.AuthenticationInfo
import com.selbevia.origo.api.OrigoEndpointInfo
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.statistics.StatisticsEvent
import com.selbevia.origo.statistics.ble.UnlockEventType
import com.selbevia.origo.statistics.ble.UnlockFailedTimedEvent
import org.slf4j.Logger

class ReaderConnectionHandler(context: Context) :
    ReaderConnectionListener {

    private val logger: Logger = AndroidLoggerFactory.getInstance().getLogger(
        ReaderConnectionHandler::class.java.simpleName
    )

    /**
     * Shared singleton, so its isEnabled flag and lastTimestamp are read and written by every
     * handler that uses the same manager.
     */
    private val session = LorvoTorManager.getInstance()
    val connectionCallback = ReaderConnectionCallback(context)
    private val statisticsTracker = session.statistics
    /**
     * Every callback dereferences this with !!, so a callback that arrives while it is still null
     * throws NullPointerException.
     */
    var owner: UnlockView? = null
    /**
     * Cleared before each report attempt and set to true inside reportUnlockEvent, so one close or
     * failure produces at most one statistics event.
     */
    private var unlocked = false

    override fun onReaderConnectionOpened(reader: Reader?, type: OpeningType?) {
        val args = arrayOfNulls<Any>(1)
        decryptString("", 52 - TextUtils.indexOf("", "", 0, 0), args)
        val message = (args[0] as String).intern()
        // The reader address, or an empty string when reader is null, and the opening type fill
        // the message's placeholders.
        logger.debug(message, if (reader != null) reader.address() else "", type)
        // Only the first open while disabled calls g for the two event types; opens that arrive
        // while the session is already enabled skip these calls.
        if (!session.isEnabled) {
            session.setEnabled(true)
            if (statisticsTracker != null) {
                statisticsTracker.g(StatisticsEvent.EventType.UNLOCK)
                statisticsTracker.g(StatisticsEvent.EventType.UNLOCK_FAILED)
            }
        }

        // A null reader passes the log line above but throws here.
        owner!!.showStatusView(reader!!, OrigoOpeningType.openingType(type))
    }

    override fun onReaderConnectionClosed(
        reader: Reader?,
        result: OpeningResult
    ) {
        val args = arrayOfNulls<Any>(1)
        decryptString("", 52 - ExpandableListView.getPackedPositionGroup(0L), args)
        val message = (args[0] as String).intern()
        logger.debug(message, if (reader != null) reader.address() else "", result.openingType)
        // A close is reported only while the session is enabled, so a close after a failure (which
        // disables the session) is not counted twice; clearing unlocked first lets this close be
        // recorded.
        if (session.isEnabled) {
            unlocked = false
            reportUnlockEvent(reader, null, null, result)
        }
        session.setEnabled(false)
        owner!!.hideStatusView(reader!!, result)
    }

    override fun onReaderConnectionFailed(
        reader: Reader?,
        type: OpeningType?,
        status: OpeningStatus?
    ) {
        val minVolume = AudioTrack.getMinVolume()
        val args = arrayOfNulls<Any>(1)
        // The length argument depends on the sign of the minimum volume: 51 if it is positive, 52
        // if it is zero, 53 if it is negative.
        decryptString("", 52 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1), args)
        val message = (args[0] as String).intern()
        logger.debug(message, if (reader != null) reader.address() else "", status)
        val now = System.currentTimeMillis()
        // Failures within 2000 ms of the last report are not reported. Example: with lastTimestamp
        // at 10000, a failure at 11500 gives 1500 and is skipped, while one at 12500 gives 2500
        // and is handled.
        if (now - session.lastTimestamp > 2000) {
            unlocked = false
            // TIMED_OUT, BUSY and OUT_OF_RANGE still clear unlocked but never produce a failure
            // event.
            if (status != OpeningStatus.TIMED_OUT && status != OpeningStatus.BUSY && status != OpeningStatus.OUT_OF_RANGE) {
                reportUnlockEvent(reader, type, status, null)
            }
        }
        owner!!.showStatusView(
            reader!!,
            OrigoOpeningType.openingType(type),
            OrigoOpeningStatus.openingStatus(status)
        )
        // Disabling comes after the view update, so a later close sees isEnabled false and does
        // not report again.
        session.setEnabled(false)
    }

    /**
     * Works in two modes. A non-null result comes from a closed connection; otherwise type and
     * status come from a failure. lastTimestamp is updated on every call, including when the guard
     * skips the report or an exception is caught.
     */
    private fun reportUnlockEvent(
        reader: Reader?,
        type: OpeningType?,
        status: OpeningStatus?,
        result: OpeningResult?
    ) {
        // This empty list is passed as the event data for both success and failure events.
        val eventData = java.util.ArrayList<Any>()
        val tracker = statisticsTracker
        val log = logger
        val manager = session

        if (result != null) {
            if (!unlocked) {
                unlocked = true
                try {
                    // Only SUCCESS yields UnlockStatistics; any other status is mapped by name
                    // through valueOf, which throws IllegalArgumentException if no constant of
                    // that name exists, and that exception is not caught here.
                    if (result.openingStatus == OpeningStatus.SUCCESS) {
                        val eventType = UnlockEventType.fromOpeningType(result.openingType)
                        // initLorvoTor may throw OrigoLorvoTorException; it is caught below, and
                        // unlocked stays true, so no retry happens for this close.
                        val endpointInfo: OrigoEndpointInfo? = manager.initLorvoTor().endpointInfo
                        val authenticationInfo: AuthenticationInfo? = manager.initLorvoTor().lastAuthenticationInfo
                        clearFavoriteReaders(reader)
                        tracker.e(
                            UnlockStatistics(
                                eventType,
                                reader,
                                eventData,
                                endpointInfo,
                                authenticationInfo
                            )
                        )
                    } else {
                        val eventType = UnlockEventType.fromOpeningType(result.openingType)
                        val failedStatus = UnlockFailedTimedEvent.Status.valueOf(result.openingStatus.name)
                        val endpointInfo: OrigoEndpointInfo? = manager.initLorvoTor().endpointInfo
                        val authenticationInfo: AuthenticationInfo? = manager.initLorvoTor().lastAuthenticationInfo
                        clearFavoriteReaders(reader)
                        tracker.e(
                            UnlockFailedEvent(
                                eventType,
                                reader,
                                failedStatus,
                                eventData,
                                endpointInfo,
                                authenticationInfo
                            )
                        )
                    }
                } catch (e: OrigoLorvoTorException) {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val args = arrayOfNulls<Any>(1)
                    decryptString(
                        "",
                        (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 40,
                        args
                    )
                    // The error text is the decoded prefix followed by the exception message,
                    // which may be null and then appends as "null".
                    log.error((args[0] as String).intern() + e.message)
                }
            }
        } else {
            if (!unlocked) {
                try {
                    // This is set before any call that can throw, so a failed attempt still counts
                    // as reported.
                    unlocked = true
                    val eventType = UnlockEventType.fromOpeningType(type)
                    // A null status throws NullPointerException here, and that exception is not
                    // caught.
                    val failedStatus = UnlockFailedTimedEvent.Status.valueOf(status!!.name)
                    val endpointInfo: OrigoEndpointInfo? = manager.initLorvoTor().endpointInfo
                    val authenticationInfo: AuthenticationInfo? = manager.initLorvoTor().lastAuthenticationInfo
                    clearFavoriteReaders(reader)
                    tracker.e(
                        UnlockFailedEvent(
                            eventType,
                            reader,
                            failedStatus,
                            eventData,
                            endpointInfo,
                            authenticationInfo
                        )
                    )
                } catch (e: OrigoLorvoTorException) {
                    val args = arrayOfNulls<Any>(1)
                    decryptString("", 39 - (ViewConfiguration.getJumpTapTimeout() shr 16), args)
                    log.error((args[0] as String).intern() + e.message)
                }
            }
        }
        // The 2000 ms window in onReaderConnectionFailed is measured from this timestamp.
        manager.lastTimestamp = System.currentTimeMillis()
    }

    companion object {

        @JvmStatic
        fun clearFavoriteReaders(reader: Reader?) {
            com.selbevia.origo.api.favoriteReader.FavoriteReaderManager.getInstance()
            val favoriteReaders = com.selbevia.origo.api.favoriteReader.FavoriteReaderManager.loadFavorites().orEmpty()
            if (favoriteReaders.isEmpty()) {
                return
            }
            com.selbevia.origo.api.favoriteReader.FavoriteReaderManager.getInstance()
            reader!!.address()
            com.selbevia.origo.api.favoriteReader.FavoriteReaderManager.saveFavorites(favoriteReaders)
        }

        // Decodes an obfuscated string: every pair of chars goes through 16 rounds of a TEA-like cipher.
        @JvmStatic
        fun decryptString(
            encoded: String?, length: Int, out: Array<Any?>
        ) {
            // A null encoded value throws NullPointerException before the lock is taken.
            val input = encoded!!.toCharArray()
            // The lock serialises callers because CharDecoderState.index is shared state, reset to
            // 0 and advanced in steps of two.
            val decoded = synchronized(CharDecoderState.lock) {
                val c1 = CharArray(input.size)
                CharDecoderState.index = 0
                val c2 = CharArray(2)
                while (CharDecoderState.index < input.size) {
                    var position = CharDecoderState.index
                    c2[0] = input[position]
                    position++
                    c2[1] = input[position]
                    // Each pair of chars goes through 16 rounds. The key drops by 40503 each
                    // round, and the high char is updated from the low char before the low char is
                    // updated from the new high char. toChar wraps every result to 16 bits.
                    var secretNumber = 58224
                    for (round in 0 until 16) {
                        val high = c2[1].code
                        val low = c2[0].code
                        val newHigh = (high - ((low + secretNumber) xor ((low shl 4) + 20567) xor ((low ushr 5) + 38169))).toChar()
                        c2[1] = newHigh
                        c2[0] = (low - (((newHigh.code ushr 5) + 2509) xor ((newHigh.code + secretNumber) xor ((newHigh.code shl 4) + 22545)))).toChar()
                        secretNumber -= 40503
                    }
                    val start = CharDecoderState.index
                    c1[start] = c2[0]
                    c1[start + 1] = c2[1]
                    CharDecoderState.index = start + 2
                }
                // The result is the first length chars of the decoded buffer, so length must not
                // exceed the input size.
                String(c1, 0, length)
            }
            // Callers read this single slot, cast it to String and intern it.
            out[0] = decoded
        }
    }
}
