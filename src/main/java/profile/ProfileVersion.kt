/*
 * Holds the four-byte version tags of baseline profile files and their metadata. Each tag is three
 * ASCII digits followed by a zero byte.
 */
package profile

/** The versions of the ART baseline-profile formats, as the profile writer in ReaderUtil reads them. */
object ProfileVersion {
    @JvmField val V015_S = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)
    @JvmField val V010_P = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)
    @JvmField val V009_O_MR1 = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)
    @JvmField val V005_O = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)
    @JvmField val V001_N = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
    /**
     * METADATA_V001_N has the same bytes as V001_N, so the two differ only in which field a caller
     * reads.
     */
    @JvmField val METADATA_V001_N = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
    @JvmField val METADATA_V002 = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '2'.code.toByte(), 0)
}
