package app.log

import java.text.SimpleDateFormat
import java.util.Date

/** The date and line formats of AppLogger's log files, one formatter per thread; their patterns are hidden strings. */
class LogFormats {
    /**
     * One instance per thread, because Date and SimpleDateFormat must not be shared across
     * threads.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val date = DateHelper() as ThreadLocal<Date>

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val fileDateFormat = DateFormatFactory() as ThreadLocal<SimpleDateFormat>

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val timeFormat = TimeFormatFactory() as ThreadLocal<SimpleDateFormat>

    val lineFormat: String
        get() = throw UnsupportedOperationException("hidden string: log line format")

    companion object {
        // Counters that AppLogger steps; counter must start even.
        @JvmField
        var counter = 0

        // counter2 starts odd, the opposite parity to counter.
        @JvmField
        var counter2 = 1

        /** Would decode the hidden prefix of a log file's name. */
        @JvmStatic
        fun decode(input: IntArray, bits: String, out: Array<Any?>) {
            throw UnsupportedOperationException("hidden string: log file prefix")
        }
    }
}
