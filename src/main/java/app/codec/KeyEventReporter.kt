/*
 * Reports timing events for outgoing, requested and incoming Intents to the error reporter of the
 * MobileKeysApi singleton. onDispatch stamps the outgoing Intent with the current time and a
 * formatted date, keeps both in fields, and reports at once. onReceive prefers the values carried
 * by the incoming Intent, and onRequest reuses the values from the latest dispatch. Before any
 * onDispatch, lastTimeMillis is 0, so the reported elapsed time equals the current epoch
 * milliseconds.
 */
package app.codec

import android.content.Intent
import com.assaabloy.mobilekeys.api.MobileKeysApi
import java.text.SimpleDateFormat
import java.util.Date
import org.slf4j.Logger
import org.slf4j.LoggerFactory

// Reporter that forwards timed events to the LorvoTor error reporter.
class KeyEventReporter : EventHandler {
    private val logger: Logger = LoggerFactory.getLogger(KeyEventReporter::class.java)
    /**
     * Extra key for the start time: onDispatch writes it and onReceive reads it back.
     */
    private val timeExtraKey = StringDecoder.decode("", (CharKeyProviderA.nextChar() xor 0x478faddc).toChar(), (CharKeyProviderB.nextChar() xor 0xb6197164.toInt()).toChar())
    /**
     * Extra key for the date; onReceive's branch depends on whether the incoming Intent has it.
     */
    private val dateExtraKey = StringDecoder.decode("", (CharKeyProviderB.nextChar() xor 0xb619716c.toInt()).toChar(), (KeyMaskProviderA.nextMask() xor 0xc160dc99.toInt()).toChar())
    /**
     * Written only by onDispatch and read by onRequest and the fallback path of onReceive.
     */
    private var lastTimeMillis: Long = 0
    private var lastDate: String = ""

    /**
     * The date becomes the event's name and the status its value. The elapsed time is measured
     * when this method runs; for example, startTime 1000 and a current time of 1250 give 250.
     */
    private fun reportEvent(startTime: Long, status: String, date: String) {
        val timeTaken: Long = System.currentTimeMillis() - startTime
        val event = TimedEvent(date, status, timeTaken)
        // Decoded text and event description are built but not used.
        StringDecoder.decode("", (KeyMaskProviderD.nextMask() xor 0xe2ad9217.toInt()).toChar(), (KeyMaskProviderD.nextMask() xor 0xe2ad92c0.toInt()).toChar(), (CharKeyProviderA.nextChar() xor 0x478fad1f).toChar())
        event.toString()
        // Report error data.
        val lorvoTorApi: MobileKeysApi = MobileKeysApi.getInstance() //get the MobileKeysApi singleton
        // When the API is not initialized, the event is dropped without any notice.
        if (lorvoTorApi.isInitialized) {
            // If lorvoTor is not an ApiLorvoTor or has no errorReporter, nothing is reported.
            val errorReporter: ErrorReporter? =
                (lorvoTorApi.lorvoTor as? ApiLorvoTor)?.errorReporter //get the error reporter
            errorReporter?.report(event)
        }
    }

    /**
     * The report uses the timestamp just taken, so its elapsed time is close to zero.
     */
    override fun onDispatch(status: String, out: Intent) {
        lastTimeMillis = System.currentTimeMillis()
        out.putExtra(timeExtraKey, lastTimeMillis)
        // A new formatter is built on each call and uses the default locale and time zone.
        val sdf = SimpleDateFormat(StringDecoder.decode("", (KeyMaskProviderA.nextMask() xor 0xc160dc43.toInt()).toChar(), (CharKeyProviderA.nextChar() xor 0x478fad54).toChar(), (KeyMaskProviderD.nextMask() xor 0xe2ad92d6.toInt()).toChar()))
        lastDate = sdf.format(Date())
        out.putExtra(dateExtraKey, lastDate)
        reportEvent(lastTimeMillis, status, lastDate)
    }

    override fun onRequest(status: String) {
        reportEvent(lastTimeMillis, status, lastDate)
    }

    override fun onReceive(status: String, incoming: Intent?) {
        // Uses the carried date and start time, then returns. A missing time extra yields 0.
        incoming?.getStringExtra(dateExtraKey)?.let { date ->
            val startTime = incoming.getLongExtra(timeExtraKey, 0L)
            StringDecoder.decode("", (CharKeyProviderB.nextChar() xor 0xb619719a.toInt()).toChar(), (KeyMaskProviderA.nextMask() xor 0xc160dc9b.toInt()).toChar(), (CharKeyProviderB.nextChar() xor 0xb6197162.toInt()).toChar())
            reportEvent(startTime, status, date)
            return
        }

        // A non-null Intent without the time extra yields 0 here, not lastTimeMillis.
        // lastTimeMillis is used only when incoming is null.
        val startTime = incoming?.getLongExtra(timeExtraKey, 0L) ?: lastTimeMillis
        reportEvent(startTime, status, lastDate)
    }

    fun getLogger(): Logger = logger
}
