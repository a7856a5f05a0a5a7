/*
 * Builds an AES-256-GCM MasterKey whose alias comes from decodeBuffer, and runs two more decodes
 * for other names during construction. decodeBuffer turns a string into a new one in three steps:
 * it shifts every character by offset minus 43, rotates the result left by index, and can
 * optionally reverse it. The result goes into output[0]. All decoding runs while holding
 * DecodeState.lock, because the loop counter and shift amount are shared fields on DecodeState
 * rather than locals. Each call must therefore finish before another thread can use those fields.
 */
package app.secure

import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.view.ViewConfiguration
import androidx.security.crypto.MasterKey
import decoding.DecodeState

class EncryptedPrefsSetup(context: Context) {

    companion object {

        /**
         * Requires length to be no greater than s.length and index to be no greater than length,
         * or the array accesses go out of bounds.
         */
        @JvmStatic
        fun decodeBuffer(
            index: Int,
            s: String,
            offset: Int,
            length: Int,
            reverse: Boolean,
            output: Array<Any?>
        ) {

            val buffer: CharArray = s.toCharArray()
            val decoded: String = synchronized(DecodeState.lock) {
                var outputBuffer = CharArray(length)
                DecodeState.index = 0
                while (DecodeState.index < length) {
                    DecodeState.current = buffer[DecodeState.index]
                    // Char plus Int then minus 43 wraps modulo 65536 after toChar; with offset 50
                    // the net shift is +7, so 'a' (97) becomes 104 'h'.
                    outputBuffer[DecodeState.index] = (DecodeState.current + offset).toChar()
                    outputBuffer[DecodeState.index] = (outputBuffer[DecodeState.index] - 43).toChar()
                    DecodeState.index++
                }
                // Rotate left by the given count
                if (index > 0) {
                    DecodeState.shift = index
                    val scratchBuffer = CharArray(length)
                    // A copy is needed because both arraycopy calls read from the pre-rotation
                    // order; rotating [A,B,C,D] by 1 puts A at position 3 and B,C,D at 0..2,
                    // giving [B,C,D,A].
                    System.arraycopy(outputBuffer, 0, scratchBuffer, 0, length)
                    System.arraycopy(
                        scratchBuffer,
                        0,
                        outputBuffer,
                        length - DecodeState.shift,
                        DecodeState.shift
                    )
                    System.arraycopy(
                        scratchBuffer,
                        DecodeState.shift, outputBuffer, 0, length - DecodeState.shift
                    )
                }
                // Reversal is applied after rotation, so [B,C,D,A] becomes [A,D,C,B].
                if (reverse) {
                    val scratchBuffer = CharArray(length)
                    DecodeState.index = 0

                    while (DecodeState.index < length) {
                        scratchBuffer[DecodeState.index] = outputBuffer[length - DecodeState.index - 1]
                        DecodeState.index++
                    }
                    outputBuffer = scratchBuffer
                }
                String(outputBuffer)
            }
            // Written outside the lock; the caller reads the result from output[0].
            output[0] = decoded
        }
    }

    init {
        val preference_decrypt = (5 - (ViewConfiguration.getMinimumFlingVelocity() shr 16))
        val preference_noop = (153 - (ViewConfiguration.getKeyRepeatDelay() shr 16))
        val preference_decrypt_2 = SystemClock.elapsedRealtimeNanos()
        // The shr-63/ushr-63 expression yields the sign of the long (-1, 0 or 1), so this length
        // is 6 plus the sign of the elapsed time.
        val preference_noop_2 = (6 + (preference_decrypt_2 shr 63 or (-preference_decrypt_2).ushr(63)).toInt())
        val decodedPreferenceName: Array<Any?> = arrayOfNulls(1)

        decodeBuffer(preference_decrypt, "", preference_noop, preference_noop_2, true, decodedPreferenceName)

        val uninterpretedPreferenceKey: Array<Any?> = arrayOfNulls(1)

        val decodedKeySize: Int = 4 + (ViewConfiguration.getLongPressTimeout() shr 16 shr 0)
        val offset: Int = (149 + (ViewConfiguration.getDoubleTapTimeout() shr 16))
        val length: Int = (78 - AndroidCharacter.getMirror('0').code)
        decodeBuffer(
            decodedKeySize,
            "",
            offset,
            length,
            false,
            uninterpretedPreferenceKey
        )
        // Interned, and passed to MasterKey.Builder as the key alias.
        val decodedPreferenceKey = (uninterpretedPreferenceKey[0] as String).intern()

        val preferenceBuilder = MasterKey.Builder(
            context, decodedPreferenceKey
        )
        // The key scheme must be set before build() for the builder to produce an AES256_GCM key
        // under this alias.
        preferenceBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        preferenceBuilder.build()

        val encryptedPrefsName: Array<Any?> = arrayOfNulls(1)
        val prefsSize: Int = (25 - (ViewConfiguration.getTapTimeout() shr 16))
        val prefsValue: Int = (279 + (ViewConfiguration.getKeyRepeatTimeout() shr 16))
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val encryptedPrefs =
            (49 + (elapsedCpuTime shr 63 or (-elapsedCpuTime).ushr(63)).toInt())
        decodeBuffer(
            prefsSize,
            "",
            prefsValue,
            encryptedPrefs,
            false,
            encryptedPrefsName
        )
        (encryptedPrefsName[0] as String).intern()
    }
}
