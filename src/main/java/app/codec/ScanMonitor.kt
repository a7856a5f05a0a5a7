package app.codec

/** Told how the reader cache fills and empties. */
interface ScanMonitor {
    /**
     * The four calls follow the cache from its first entry to empty.
     */
    fun onFirstEntry()

    fun onActive()

    fun onIdle()

    fun onEmpty()
}
