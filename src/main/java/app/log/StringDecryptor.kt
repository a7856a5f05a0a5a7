/*
 * Decodes strings stored as slices of a shared character table and unmasks seeded text, and also
 * offers small helpers for message formatting, file deletion, directory setup and reading the app
 * label. The helpers get their fixed text through decodeText, which runs decode and interns the
 * result. decode and unmask each lock a separate state object while they step its shared index, so
 * concurrent callers don't interleave that index. initKeys runs when the object is initialized and
 * sets the table and seed that decode and unmask read.
 */
package app.log

import android.content.Context
import android.content.pm.PackageItemInfo
import android.text.TextUtils
import app.strings.StringHelpers
import cipher.CipherState
import cipher.DecodeState2
import java.io.File
import java.util.Locale

object StringDecryptor {

    @JvmField
    var cipherChars: CharArray = charArrayOf()

    @JvmField
    var seed = 0L

    init {
        initKeys()
    }

    @JvmStatic
    fun initKeys() {
        cipherChars = charArrayOf()
        // unmask reads seed twice: as input to CipherState.transform and as a per-position
        // multiplier.
        seed = 1735783486516027705L
    }

    @JvmStatic
    fun format(template: String?, vararg args: Any?): String {
        val safe = template ?: decodeText(intArrayOf(), false, "")
        // One decoded string is replaced by another before formatting, and a null template is
        // first swapped for decoded text.
        val msg = StringHelpers.replace(safe, decodeText(intArrayOf(), false, ""), decodeText(intArrayOf(), true, ""))
        // With no arguments the message is returned as is, so percent signs in it are never
        // parsed; Locale.ENGLISH keeps number formatting the same on every device locale.
        return if (args.isEmpty()) msg
        else String.format(Locale.ENGLISH, msg, *args)
    }

    @JvmStatic
    fun deleteOrThrow(file: File) {
        // A missing path counts as deleted; files and directories both go through delete(), which
        // returns false for a non-empty directory and so leads to the exception.
        val ok = if (file.exists()) {
            if (file.isFile) {
                file.delete()
            } else {
                file.delete()
            }
        } else {
            true
        }

        if (!ok) {
            throw IllegalStateException(
                StringBuilder().append(decodeText(intArrayOf(), true, "")).append(file.absolutePath).append(']').toString()
            )
        }
    }

    @JvmStatic
    fun clearDirectory(dir: File) {
        if (!dir.exists()) return
        if (!dir.isDirectory()) return
        // Only direct children are deleted; a child directory that still has contents makes
        // delete() return false and stays in place.
        val files: Array<File> = dir.listFiles()

        for (f in files) {
            f.delete()
        }
    }

    @JvmStatic
    fun ensureDirectory(dir: File): Boolean {
        // A non-directory at the path is deleted and replaced with a directory; mkdir makes only
        // the last level, so a missing parent gives false.
        if (dir.exists()) return if (dir.isDirectory()) true else dir.delete() && dir.mkdir()

        return dir.mkdir()
    }

    @JvmStatic
    fun getAppName(context: Context): String {
        val ai: PackageItemInfo = context.applicationInfo
        // A label resource id wins, then the non-localized label, then decoded default text.
        if (ai.labelRes > 0) {
            return context.getString(ai.labelRes)
        }
        return if (!TextUtils.isEmpty(ai.nonLocalizedLabel)) ai.nonLocalizedLabel.toString()
        else decodeText(intArrayOf(), false, "")
    }

    @JvmStatic
    fun normalize(text: String?): String {
        return text ?: decodeText(intArrayOf(), false, "")
    }

    // Decodes a string slice of cipherChars and returns its interned value.
    private fun decodeText(keys: IntArray, reverse: Boolean, bits: String?): String {
        val out = arrayOfNulls<Any>(1)
        decode(keys, reverse, bits, out)
        return (out[0] as String).intern()
    }

    /**
     * keys: start offset, length, subtracted shift and rotation in cipherChars.
     * The result is written to out[0].
     */
    @JvmStatic
    fun decode(keys: IntArray, reverse: Boolean, bits: String?, out: Array<Any?>) {
        val bitBytes: ByteArray? = bits?.toByteArray(charset(""))
        val result = synchronized(DecodeState2.lock) {
            val start = keys[0]
            val length = keys[1]
            val shift = keys[2]
            val rotation = keys[3]
            var chars = CharArray(length)
            System.arraycopy(cipherChars, start, chars, 0, length)
            if (bitBytes != null) {
                val decryptedChars = CharArray(length)
                DecodeState2.index = 0
                var prevChar = '\u0000'
                while (DecodeState2.index < length) {
                    val pos = DecodeState2.index
                    if (bitBytes[pos].toInt() == 1) {
                        // Each char is doubled, plus one when its bit byte is 1, minus the
                        // previous decoded char; for example, code 49 with bit 1 after nothing
                        // gives 99, then code 50 with bit 0 gives 100 minus 99, which is 1.
                        decryptedChars[pos] = ((chars[pos].code shl 1) + 1 - prevChar.code).toChar()
                    } else {
                        decryptedChars[pos] = ((chars[pos].code shl 1) - prevChar.code).toChar()
                    }
                    prevChar = decryptedChars[pos]
                    DecodeState2.index = pos + 1
                }
                chars = decryptedChars
            }
            // This is a left rotation: with length 5 and rotation 2, abcde becomes cdeab, because
            // the first two chars move to positions 3 and 4.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val rest = length - rotation
                System.arraycopy(copy, 0, chars, rest, rotation)
                System.arraycopy(copy, rotation, chars, 0, rest)
            }
            // Reversal runs after rotation, so swapping these steps would give different output.
            if (reverse) {
                val reversed = CharArray(length)
                DecodeState2.index = 0
                while (DecodeState2.index < length) {
                    val pos = DecodeState2.index
                    reversed[pos] = chars[length - pos - 1]
                    DecodeState2.index = pos + 1
                }
                chars = reversed
            }
            if (shift > 0) {
                DecodeState2.index = 0
                while (DecodeState2.index < length) {
                    val pos = DecodeState2.index
                    // For example, d (code 100) with shift 3 becomes a.
                    chars[pos] = (chars[pos].code - shift).toChar()
                    DecodeState2.index = pos + 1
                }
            }
            String(chars)
        }
        out[0] = result
    }

    // Unmasks text with the seed; the first four chars of the transformed array are the mask.
    @JvmStatic
    fun unmask(text: String, salt: Int, out: Array<Any?>) {
        val chars = text.toCharArray()
        val result = synchronized(CipherState.lock) {
            val expanded = CipherState.transform(seed, chars, salt)
            // The index starts at 4 because the first four chars form the mask, and offset counts
            // payload positions from 0.
            CipherState.index = 4
            while (CipherState.index < expanded.size) {
                CipherState.offset = CipherState.index - 4
                val pos = CipherState.index
                // At position 5 the char is XORed with mask char 1 and with the product of offset
                // 1 and seed, and the result keeps its low 16 bits as a char.
                expanded[pos] = ((expanded[pos].code xor expanded[pos % 4].code).toLong() xor (CipherState.offset * seed)).toInt().toChar()
                CipherState.index++
            }
            // The four mask chars are dropped from the result.
            String(expanded, 4, expanded.size - 4)
        }
        out[0] = result
    }
}
