package app.codec

import com.assaabloy.mobilekeys.common.tools.HexUtils
import java.nio.ByteBuffer
import java.util.UUID

object UuidBytes {

    /** 128-bit big-endian byte representation of [uuid]. */
    @JvmStatic
    fun uuidToBytes(uuid: UUID): ByteArray =
        ByteBuffer.wrap(ByteArray(16))
            .putLong(uuid.mostSignificantBits)
            .putLong(uuid.leastSignificantBits)
            .array()

    /** Parses a hex string into a byte array. */
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray = HexUtils.toBytes(hex)

    /** Formats a byte array as a hex string. */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = HexUtils.toHex(bytes)

    /** The same as [uuidToBytes] (the advertiser's name for it). */
    @JvmStatic
    fun toBytes(uuid: UUID): ByteArray = uuidToBytes(uuid)
}
