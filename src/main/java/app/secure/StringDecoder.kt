/*
 * Provides two string decoders and an int-preference writer. decodePair undoes 16 rounds of a
 * two-character mixing step for each pair and keeps the first length characters. decodeChars
 * substitutes pairs through a 6-column table, subtracts an offset from odd tails and repeated
 * pairs, and then XORs every character with 0x359A. Each decoder holds its own lock because its
 * loop state lives in shared CharDecoderState or PairTable fields. saveIntPreference decodes text
 * for a debug log line, then runs counter checks that can throw, before and after writing the int
 * through a cached editor.
 */
package app.secure

import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.activity.h_2
import decoding.CharDecoderState
import decoding.PairTable
import org.slf4j.Logger

object StringDecoder {

    /**
     * Zero-length array that decodeChars uses as its lookup table.
     */
    @JvmField
    val emptyChars: CharArray = CharArray(0)

    /**
     * offsetCounter is read by the last check in saveIntPreference, and stateCounter is
     * overwritten there.
     */
    @JvmField
    var offsetCounter = 0
    @JvmField
    var stateCounter = 1

    @JvmStatic
    fun decodePair(encoded: String, length: Int, output: Array<Any?>) {
        val encodedChars = encoded.toCharArray()
        output[0] = synchronized(CharDecoderState.lock) {
            var round: Int
            var rounds: Int
            val decodedChars = CharArray(encodedChars.size)
            CharDecoderState.index = 0
            val charPair = CharArray(2)

            while (CharDecoderState.index < encodedChars.size) {
                charPair[0] = encodedChars[CharDecoderState.index]
                charPair[1] = encodedChars[CharDecoderState.index + 1]
                // The key starts at 58224 for every pair and drops by 40503 per round; Int
                // arithmetic here is later cut to 16 bits by toChar.
                var key = 58224
                round = 0
                rounds = 16

                // Inverse block rounds over the 16-bit character pair
                while (round < rounds) {
                    // The second character is undone first, using the first character's
                    // shifted-left-4 and shifted-right-5 mix with the key. The first character is
                    // then undone from the new second, which reverses the order the pair was mixed
                    // in.
                    charPair[1] = ((charPair[1].toInt() -
                            (charPair[0].toInt() + key xor (charPair[0].toInt() shl 4) + 30241 xor
                                    (charPair[0].toInt() ushr 5) + 60243)).toChar())
                    charPair[0] = ((charPair[0].toInt() -
                            (((charPair[1].toInt() ushr 5) + 25820 xor
                                    (charPair[1].toInt() + key xor (charPair[1].toInt() shl 4) + 61171)))).toChar())
                    key -= 40503
                    round++
                }
                decodedChars[CharDecoderState.index] = charPair[0]
                decodedChars[CharDecoderState.index + 1] = charPair[1]

                CharDecoderState.index += 2
            }
            // Any characters past length are dropped, so an odd-length result can still come from
            // an even-length encoding.
            String(decodedChars, 0, length)
        }

    }

    @JvmStatic
    fun decodeChars(length: Int, offset: Byte, s: String, output: Array<Any?>) {
        val chars = s.toCharArray()
        output[0] = synchronized(PairTable.lock) {
            var gVal: Int
            var fVal: Int
            val table = emptyChars
            val decoded = CharArray(length)
            // An odd length decodes its last character by subtracting offset alone, and the pair
            // loop then stops before it; for length 5, index 4 is handled here and pairs 0-1 and
            // 2-3 go through the table.
            var len = length
            if (len % 2 != 0) {
                len -= 1
                decoded[len] = (chars[len].code - offset).toChar()
            }

            // Pairs are looked up in a 6x6 table by row and column
            if (len > 1) {
                PairTable.index = 0
                while (PairTable.index < len) {
                    PairTable.first = chars[PairTable.index]
                    PairTable.second = chars[PairTable.index + 1]
                    // Two equal characters are each shifted by offset instead of going through the
                    // table.
                    if (PairTable.first == PairTable.second) {
                        decoded[PairTable.index] = (PairTable.first.code - offset).toChar()
                        decoded[PairTable.index + 1] = (PairTable.second.code - offset).toChar()
                    } else {
                        // Each char code is split into row and column of a 6-wide grid; code 8
                        // gives row 1, column 2.
                        PairTable.firstRow = PairTable.first.code / 6
                        PairTable.firstColumn = PairTable.first.code % 6
                        PairTable.secondRow = PairTable.second.code / 6
                        PairTable.secondColumn = PairTable.second.code % 6
                        // Pairs in the same column have their rows replaced through h_2.s, and
                        // pairs in the same row have their columns replaced the same way.
                        if (PairTable.firstColumn == PairTable.secondColumn) {
                            PairTable.firstRow = h_2.s(PairTable.firstRow, 6, 1, 6)
                            PairTable.secondRow = h_2.s(PairTable.secondRow, 6, 1, 6)
                            fVal = PairTable.firstRow * 6 + PairTable.firstColumn
                            gVal = PairTable.secondRow * 6 + PairTable.secondColumn
                            decoded[PairTable.index] = table[fVal]
                            decoded[PairTable.index + 1] = table[gVal]
                        } else {
                            if (PairTable.firstRow == PairTable.secondRow) {
                                PairTable.firstColumn = h_2.s(PairTable.firstColumn, 6, 1, 6)
                                PairTable.secondColumn = h_2.s(PairTable.secondColumn, 6, 1, 6)
                                fVal = PairTable.firstRow * 6 + PairTable.firstColumn
                                gVal = PairTable.secondRow * 6 + PairTable.secondColumn
                                decoded[PairTable.index] = table[fVal]
                                decoded[PairTable.index + 1] = table[gVal]
                            } else {
                                // Otherwise the two characters swap columns: codes 8 (row 1, col
                                // 2) and 15 (row 2, col 3) index the table at 1*6+3 = 9 and 2*6+2
                                // = 14.
                                fVal = PairTable.firstRow * 6 + PairTable.secondColumn
                                gVal = PairTable.secondRow * 6 + PairTable.firstColumn
                                decoded[PairTable.index] = table[fVal]
                                decoded[PairTable.index + 1] = table[gVal]
                            }
                        }
                    }
                    PairTable.index += 2
                }
            }
            // The XOR covers all length characters, including the odd tail and equal pairs; 'A'
            // (0x41) becomes 0x35DB.
            for (index in 0 until length) {
                decoded[index] = (decoded[index].toInt() xor 0x359A).toChar()
            }
            String(decoded)
        }

    }

    @JvmStatic
    fun saveIntPreference(value: Int, key: String) {
        val appContext: AppContext

        val output: Array<Any?> = arrayOfNulls(1)
        val encodedName = ""
        val nameLength = (ViewConfiguration.getLongPressTimeout() shr 16) + 3
        decodePair(encodedName, nameLength, output)

        val logger: Logger = AppContext.logger()
        val builder = StringBuilder()
        val prefixOffset = (10 + View.resolveSizeAndState(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )).toByte()
        val prefixLength = 4 - TextUtils.indexOf("", '0', 0, 0)
        val prefix: Array<Any?> = arrayOfNulls(1)
        decodeChars(prefixLength, prefixOffset, "", prefix)
        // The debug line is the decoded prefix, then the key, then the decoded suffix.
        builder.append((prefix[0] as String).intern()).append(key)
        val suffixOffset = (View.MeasureSpec.makeMeasureSpec(0, 0) + 7).toByte()
        val suffixLength = 20 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val suffix: Array<Any?> = arrayOfNulls(1)
        decodeChars(suffixLength, suffixOffset, "", suffix)
        logger.debug(builder.append((suffix[0] as String).intern()).toString())

        // Counter-driven checks: the odd/even outcomes below abort the call
        AppContext.ensureInstance()
        // Both flowState writes keep only the value modulo 128; the second one overwrites the
        // first.
        val seed = AppContext.flowSeed
        val firstStep = seed + 91
        AppContext.flowState = firstStep % 128
        val secondStep = seed + 53
        AppContext.flowState = secondStep % 128
        appContext = AppContext.instance
        // seed + 53 is odd whenever flowSeed is even, so the call stops here for even seeds. With
        // seed 5, the value is 58, and the call goes on.
        if (secondStep % 2 != 0) {
            throw NullPointerException()
        }
        // The editor is created once and cached on the AppContext instance, so later calls reuse
        // it.
        if (appContext.editor == null) {
            appContext.editor = appContext.preference().edit()
            AppContext.flowState = (AppContext.flowSeed + 23) % 128
        }
        val editor: SharedPreferences.Editor = appContext.editor!!
        val thirdStep = AppContext.flowSeed + 1
        AppContext.flowState = thirdStep % 128
        // With an unchanged odd flowSeed this is even and passes; seed 5 gives 6.
        if (thirdStep % 2 != 0) {
            throw NullPointerException()
        }
        // apply() writes the value asynchronously and without a result, so a failed disk write is
        // not reported here.
        editor.putInt(key, value).apply()
        val lastStep = offsetCounter + 9
        stateCounter = lastStep % 128
        // The check runs after apply(), so the value is already written when this throws. The
        // check throws when offsetCounter is odd; with offsetCounter 0, lastStep is 9,
        // stateCounter becomes 9 and the call returns normally.
        if (lastStep % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /** The counters under the names KeyEnvironment uses. */
    var counterNext: Int
        get() = offsetCounter
        set(value) {
            // Writes straight into the @JvmField, so Java callers using the field and Kotlin
            // callers using the property see the same value.
            offsetCounter = value
        }

    var counter: Int
        get() = stateCounter
        set(value) {
            // Same for stateCounter, which saveIntPreference also overwrites on every call that
            // reaches its last check.
            stateCounter = value
        }
}
