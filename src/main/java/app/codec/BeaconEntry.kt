package app.codec

/** A reader in the [BeaconCache]: its address, vendor state and the last time and rank it was seen at. */
open class BeaconEntry(private val address: String, vendorInfo: VendorInfo) {
    private var state: VendorInfo = vendorInfo
    private val record = BeaconRecord()

    fun address(): String = address

    fun state(): VendorInfo = state

    fun record(): BeaconRecord = record

    /** Takes in a new advert; the rank follows the RSSI, weighted by [rssiSensitivity] percent. */
    open fun update(scan: ScanRecord, vendorInfo: VendorInfo, rssiSensitivity: Int) {
        state = vendorInfo
        record.lastSeen = scan.timestamp()
        record.rank = if (record.seen) {
            // Moves the rank part of the way toward the new RSSI: rank -70, RSSI -50 and
            // sensitivity 25 give -70 + 20 * 25 / 100 = -65. At 100 the rank follows the RSSI
            // exactly, and at 0 it never moves.
            record.rank + (scan.rssi() - record.rank) * rssiSensitivity / 100
        } else {
            scan.rssi()
        }
        record.seen = true
    }

    class BeaconRecord {
        internal var lastSeen: Long = 0L
        internal var rank: Int = 0
        internal var seen = false

        fun lastSeen(): Long = lastSeen

        fun rank(): Int = rank
    }
}
