package app.codec

/** Sweeps expired entries out of the reader cache: calls [sweep] with the time now. */
class EntryCleaner(private val entries: Map<String, *>, private val sweep: (Long) -> Unit) : Runnable {
    override fun run() {
        // The sweep is skipped while the cache is empty, so the clock is not read then.
        if (entries.isNotEmpty()) {
            sweep(System.currentTimeMillis())
        }
    }
}

/** Runs [cleaner] every [period] ms on [executor] until cancelled. */
class ScanScheduler(private val executor: GattExecutor, private val cleaner: Runnable, private val period: Long) {
    private val tick: Runnable = object : Runnable {
        override fun run() {
            cleaner.run()
            // Re-posts itself after each run, so one tick keeps the cycle going until cancel
            // removes it.
            executor.postDelayed(this, period)
        }
    }

    fun schedule() {
        // Removing first keeps repeated schedule calls from stacking several ticks. The first
        // sweep comes one period later.
        executor.removeCallbacks(tick)
        executor.postDelayed(tick, period)
    }

    fun cancel() {
        executor.removeCallbacks(tick)
    }
}
