package app.codec

/** Scan settings of the SDK's reader cache ([BeaconCache]). */
interface BleEnvironment {
    /** How often expired readers are swept out, ms. */
    fun scanCleanupInterval(): Long

    /** Vendor data assumed for adverts that carry none. */
    fun defaultAdvertisementVendorData(): ByteArray

    /** Weight of a new RSSI reading in a reader's rank (0..100). */
    fun rssiSensitivity(): Int

    /** How long a reader stays in the cache without being seen, ms. */
    fun scanTimeout(): Long
}
