package app.codec

/** The vendor data of a reader's advert and what it says about the reader. */
class VendorInfo(private val data: ByteArray) {
    /** A reader is active when its vendor data's first byte has the low bit set. */
    fun status(): Status = Status(data.isNotEmpty() && (data[0].toInt() and 0x01) != 0)

    fun data(): ByteArray = data

    class Status(val isActive: Boolean)
}

/** Finds the vendor data in a reader's advert (manufacturer-specific AD structure, type 0xFF). */
class VendorData(private val defaults: ByteArray) {
    fun lookupVendor(advertisement: ByteArray): VendorInfo {
        var i = 0
        while (i < advertisement.size) {
            val length = advertisement[i].toInt() and 0xFF
            // Stops at a zero length or at a structure that runs past the end. The defaults are
            // used then.
            if (length == 0 || i + length >= advertisement.size) break
            if ((advertisement[i + 1].toInt() and 0xFF) == 0xFF && length > 3) {
                // Skips the length, type and two-byte company ID. For example, a 0xFF structure of
                // length 6 at index 0 yields bytes 4 to 6.
                return VendorInfo(advertisement.copyOfRange(i + 4, i + 1 + length))
            }
            i += length + 1
        }
        return VendorInfo(defaults)
    }
}
