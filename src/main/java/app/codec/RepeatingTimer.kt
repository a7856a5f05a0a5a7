/*
 * A self-reposting tick calls the callback with a null value, then schedules itself again after
 * period ms, so ticks repeat until stop removes it.
 */
package app.codec

/** Calls [callback] every [period] ms on [executor] while started. */
class RepeatingTimer<T>(
    private val executor: GattExecutor,
    private val callback: TimerCallback<T>,
    private val period: Long,
) {
    private val tick: Runnable = object : Runnable {
        override fun run() {
            @Suppress("UNCHECKED_CAST")
            callback.onTimerTick(null as T)
            executor.postDelayed(this, period)
        }
    }

    fun start() {
        // Removing the tick first keeps a second start from queueing a second chain of ticks.
        executor.removeCallbacks(tick)
        executor.postDelayed(tick, period)
    }

    fun stop() {
        executor.removeCallbacks(tick)
    }
}
