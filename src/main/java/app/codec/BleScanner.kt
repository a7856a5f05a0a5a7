package app.codec

/** The SDK's BLE scanner as its scan-result tasks see it: hands each result on as a [ScanInfo]. */
class BleScanner(private val listener: (ScanInfo) -> Unit) {

    /**
     * Runs the listener on the calling thread; nothing here queues, filters or copies the result.
     */
    fun onScanInfo(info: ScanInfo) {
        listener(info)
    }

    /** The callback given to Android's scanner; [outer] is the scanner it belongs to. */
    inner class ScanResultCallback {
        /**
         * Lets code holding only the callback reach the scanner that owns it.
         */
        val outer: BleScanner
            get() = this@BleScanner
    }

    companion object {
        /** Correction added to a measured RSSI (none on the devices known here). */
        @JvmStatic
        fun rssiOffset(rssi: Int): Int = 0

        @JvmStatic
        fun logTag(): String = "BleScanner"
    }
}

/** One scan result: reader address, RSSI, advert bytes and the time seen (ms). */
class ScanInfo private constructor(
    val address: String,
    val rssi: Int,
    val bytes: ByteArray,
    val timeMillis: Long,
) {
    /**
     * Set only by onDispatched and never cleared, so once dispatched a result stays marked.
     */
    var dispatched = false
        private set

    fun onDispatched() {
        dispatched = true
    }

    companion object {
        @JvmStatic
        fun create(address: String, rssi: Int, bytes: ByteArray, timeMillis: Long) = ScanInfo(address, rssi, bytes, timeMillis)
    }
}
