/*
 * Reads and writes fixed-width little-endian unsigned numbers and deflate-compressed blocks over
 * streams. The number readers build on readBytes, which loops until the full length has arrived.
 * compress and readCompressed form a pair. The reader needs both the compressed and uncompressed
 * lengths from its caller.
 */
package profile

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

/** Reads and writes the little-endian numbers and the compressed blocks of a profile file. */
object Encoding {
    @JvmStatic
    fun writeUInt(output: OutputStream, value: Long, numberOfBytes: Int) {
        val buffer = ByteArray(numberOfBytes)
        for (i in 0 until numberOfBytes) {
            // Low byte first: value 0x1234 over 2 bytes writes 0x34, then 0x12. Bits above
            // numberOfBytes * 8 are dropped.
            buffer[i] = (value shr (i * 8)).toByte()
        }
        output.write(buffer)
    }

    @JvmStatic
    fun writeUInt16(output: OutputStream, value: Int) = writeUInt(output, value.toLong(), 2)

    @JvmStatic
    fun readBytes(input: InputStream, length: Int): ByteArray {
        val buffer = ByteArray(length)
        var offset = 0
        while (offset < length) {
            // read may return fewer bytes than asked, so the loop keeps going; -1 before length
            // bytes means the stream ended early.
            val read = input.read(buffer, offset, length - offset)
            if (read < 0) {
                throw IllegalStateException("Not enough bytes to read: $length")
            }
            offset += read
        }
        return buffer
    }

    @JvmStatic
    fun readUInt(input: InputStream, numberOfBytes: Int): Long {
        val buffer = readBytes(input, numberOfBytes)
        var value = 0L
        for (i in 0 until numberOfBytes) {
            // Masking with 0xFF stops sign extension, so byte 0xFF adds 255, not -1. Eight bytes
            // with the top bit set overflow into a negative Long.
            value += (buffer[i].toLong() and 0xFF) shl (i * 8)
        }
        return value
    }

    @JvmStatic
    fun readUInt16(input: InputStream): Int = readUInt(input, 2).toInt()

    @JvmStatic
    fun compress(data: ByteArray): ByteArray {
        val deflater = Deflater(Deflater.BEST_SPEED)
        val output = ByteArrayOutputStream()
        try {
            // use closes the stream, which writes the end of the deflate data before toByteArray
            // reads it; end frees native memory even on failure.
            DeflaterOutputStream(output, deflater).use { it.write(data) }
        } finally {
            deflater.end()
        }
        return output.toByteArray()
    }

    @JvmStatic
    fun readCompressed(input: InputStream, compressedLength: Int, uncompressedLength: Int): ByteArray {
        val inflater = Inflater()
        try {
            inflater.setInput(readBytes(input, compressedLength))
            val result = ByteArray(uncompressedLength)
            var length = 0
            while (!inflater.finished() && !inflater.needsDictionary() && length < uncompressedLength) {
                val inflated = inflater.inflate(result, length, uncompressedLength - length)
                // No output with no input left means the compressed data ran short; the check
                // below reports it.
                if (inflated == 0 && inflater.needsInput()) {
                    break
                }
                length += inflated
            }
            // Requires an exact fit: fewer bytes than expected, or a stream not finished within
            // uncompressedLength, both throw.
            if (length != uncompressedLength || !inflater.finished()) {
                throw IllegalStateException("Inflated $length bytes, expected $uncompressedLength")
            }
            return result
        } finally {
            inflater.end()
        }
    }
}
