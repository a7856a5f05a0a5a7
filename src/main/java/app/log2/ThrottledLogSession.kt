package app.log2

/**
 * Reports the probe's status at most once per interval.
 */
class ThrottledLogSession(private val intervalMillis: Long) {
    @JvmField
    var lastReport: Long = 0

    companion object {
        /**
         * True once intervalMillis has passed since lastReport; callers must update lastReport
         * themselves.
         */
        @JvmStatic
        fun shouldReport(session: ThrottledLogSession): Boolean =
            System.currentTimeMillis() - session.lastReport >= session.intervalMillis

        /** Reports go to the log as they are made, so nothing is held back to write out. */
        @JvmStatic
        fun flush() {
        }
    }
}
