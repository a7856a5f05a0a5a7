package app.codec

/** Text of a failure for the statistics events. */
object ExceptionText {
    @JvmStatic
    fun describe(e: Throwable): String = e.toString()

    /**
     * Returns the full trace, with causes, as one multi-line string.
     */
    @JvmStatic
    fun stackTraceOf(e: Exception): String = e.stackTraceToString()
}
