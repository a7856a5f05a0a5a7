package app.codec

/** Called on every tick of a [RepeatingTimer]. */
interface TimerCallback<T> {
    /**
     * Called with the timer's value on every tick.
     */
    fun onTimerTick(ignore: T)
}
