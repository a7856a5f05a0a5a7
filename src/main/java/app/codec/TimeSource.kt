package app.codec

/** The time, in ms ([TimedLease]). */
interface TimeSource {
    fun now(): Long
}

class SystemTimeSource : TimeSource {
    /**
     * Wall-clock time, so it can jump when the device clock changes.
     */
    override fun now(): Long = System.currentTimeMillis()
}
