/*
 * Builds log text from a character table and reports whether the current feature-flag status is
 * anything other than 1, logging that status when it is.
 */
package app.log2

import android.graphics.Color
import android.text.TextUtils
import app.cipher.DecodeLock
import app.charset.FeatureFlags

object LogTextHelper {
    @JvmField
    val EMPTY_CHARS = charArrayOf()

    @JvmStatic
    fun decodeInto(prefix: Char, offset: Int, length: Int, out: Array<Any?>) {
        // Decoding holds DecodeLock.lock, so it cannot interleave with other code locked on the
        // same object.
        synchronized(DecodeLock.lock) {
            val result = CharArray(length)
            for (i in 0 until length) {
                // Each output char is prefix XOR table char XOR i times a fixed multiplier, and
                // the toInt then toChar keeps only the low 16 bits.
                result[i] = (
                    prefix.code.toLong() xor
                    EMPTY_CHARS[offset + i].code.toLong() xor
                    (i.toLong() * -7251382929789830264L)
                ).toInt().toChar()
            }
            // The text comes back through slot 0 of out, so out needs at least one element.
            out[0] = String(result)
        }
    }

    @JvmStatic
    fun logStatus(): Boolean {
        // Native-link, class-loading and initializer failures become status -1, which is treated
        // like any other status that is not 1.
        val status = try {
            FeatureFlags.current().status
        } catch (e: UnsatisfiedLinkError) {
            -1
        } catch (e: NoClassDefFoundError) {
            -1
        } catch (e: ExceptionInInitializerError) {
            -1
        }
        // A status other than 1 logs the decoded text followed by the status and returns true,
        // while status 1 returns false without logging.
        return if (status != 1) {
            val decoded = arrayOfNulls<Any>(1)
            decodeInto(
                (TextUtils.indexOf("", '0') + 51832).toChar(),
                Color.green(0) + 27,
                Color.alpha(0) + 26,
                decoded
            )
            LoggerHolder.LOGGER.debug((decoded[0] as String).intern() + status)
            true
        } else {
            false
        }
    }

}
