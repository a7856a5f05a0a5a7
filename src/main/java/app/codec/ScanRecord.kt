package app.codec

/** One advert of a reader as the SDK's scanner hands it on: address, advert bytes, RSSI and time seen. */
class ScanRecord(
    private val address: String,
    private val advertisement: ByteArray,
    private val rssi: Int,
    private val timestamp: Long,
) {
    fun address(): String = address

    /**
     * Returns the stored array itself, so changes by callers reach this record.
     */
    fun advertisement(): ByteArray = advertisement

    fun rssi(): Int = rssi

    fun timestamp(): Long = timestamp
}
