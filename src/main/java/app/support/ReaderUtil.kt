/*
 * Collects static helpers that keep no instance state: statistics over a BLE reader's scan
 * history, readers for the authentication OID and scan-response data, two string decoders that
 * feed a hashing helper, a font-provider query with certificate matching, AppCompat and
 * MaterialComponents theme checks, and readers and writers for several baseline profile formats.
 * The reader, OID, scan and error helpers read and rewrite the companion counters on every call,
 * so each call's parity checks depend on the order of all earlier calls. For the statistics, scan
 * history goes through deltaStats for the mean and largest jump, then through deltaDeviation for
 * the spread around that mean. Profile writing goes through profileKey, writeHeader and the delta
 * and bitmap writers, and profile reading reverses those same encodings, so both sides must change
 * together.
 */
package app.support

import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.database.Cursor
import android.media.AudioTrack
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewConfiguration

import androidx.appcompat.widget.TintTypedArray
import androidx.core.provider.FontRequest

import decoder.BlockCipher
import decoder.DecodeLock2

import com.elririo.wallet.ui.login.LoginCallback
import com.alertenterprise.android.wallet.R
import com.assaabloy.mobilekeys.api.MobileKeysCallback
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.common.tools.HexUtils
import com.assaabloy.seos.access.domain.AuthenticationInfo
import com.assaabloy.seos.access.domain.Oid
import profile.ProfileVersion
import com.google.gson.internal.Symbol
import com.selbevia.origo.OrigoLorvoTorImpl
import com.selbevia.origo.api.OrigoApplicationProperty
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode
import com.selbevia.origo.api.OrigoLorvoTorCallback

import profile.DexProfile
import profile.ProfileSection

import androidx.core.provider.FontsContractCompat.FontFamilyResult

import fontprovider.ByteArrayComparator
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.core.content.ContentResolverCompat

import resources.Styleable

import androidx.core.content.res.FontResourcesParserCompat

import profile.Encoding

import androidx.emoji2.text.MetadataRepo

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.AbstractMap
import java.util.Arrays
import java.util.BitSet
import java.util.Collections
import java.util.Locale
import java.util.TreeMap

import kotlinx.coroutines.EmptyJobState

/**
 * Holds only static helpers in its companion, plus two abstract callbacks through which a subclass
 * receives either a MetadataRepo or a Throwable.
 */
abstract class ReaderUtil {
    companion object {
        // Call counters advanced by the methods below; some parities make a call throw.
        @JvmField
        var sessionCounterA: Int = 0
        /**
         * sessionCounterB is written only by digestHex, as sessionCounterA plus a constant modulo
         * 128. digestHex never writes sessionCounterA, so while A keeps its initial 0 the final
         * check value 0 + 75 is odd and digestHex does not throw.
         */
        @JvmField
        var sessionCounterB: Int = 1
        /**
         * sessionCounterC and sessionCounterD are touched only by notifyError, which derives each
         * from the other plus a constant modulo 128, so both stay in 0..127.
         */
        @JvmField
        var sessionCounterC: Int = 0
        @JvmField
        var sessionCounterD: Int = 1
        /**
         * sessionCounterE and sessionCounterF are shared by the OID, scan-history and
         * scan-response helpers. Each step stores the other counter plus a constant modulo 128, so
         * one call's parity checks depend on every earlier call. Nested calls, such as lastAuthOid
         * into lastOidHex, change the values their caller reads next.
         */
        @JvmField
        var sessionCounterE: Int = 0
        @JvmField
        var sessionCounterF: Int = 1

        @JvmField
        val defaultUuid = byteArrayOf()
        @JvmField
        val emptyBytes = byteArrayOf()
        /**
         * fetchFontFromProvider uses this comparator to sort both the provider's signatures and
         * each requested certificate set, so the element-by-element comparison does not depend on
         * the order either list arrived in.
         */
        @JvmField
        val byteArrayComparator = ByteArrayComparator()

        /**
         * decodeText reads this character grid at index row * 7 + column. It must cover every
         * index produced from the chars decodeText is given, or the lookup throws
         * ArrayIndexOutOfBoundsException.
         */
        @JvmField
        val decodeTable = charArrayOf()
        /**
         * decryptLiteral reads entries 0 through 17 of this key array, so it needs at least 18.
         * decryptLiteral schedules keys on a clone, so nothing it does to its copy reaches this
         * array or later calls.
         */
        @JvmField
        val cipherKeys = intArrayOf()

        @JvmField
        val completingAlready = Symbol("COMPLETING_ALREADY", 2)

        @JvmField
        val completingWaitingChildren = Symbol("COMPLETING_WAITING_CHILDREN", 2)

        @JvmField
        val completingRetry = Symbol("COMPLETING_RETRY", 2)

        @JvmField
        val tooLateToCancel = Symbol("TOO_LATE_TO_CANCEL", 2)

        @JvmField
        val sealedSymbol = Symbol("SEALED", 2)

        @JvmField
        val emptyInactive = EmptyJobState(false)
        @JvmField
        val emptyActive = EmptyJobState(true)
        /**
         * checkTheme requires the theme to define every attribute in the array it is given.
         * colorPrimary stands for an AppCompat theme, and colorPrimaryVariant, used by
         * checkCompatibleTheme, stands for a MaterialComponents theme.
         */
        @JvmField
        val colorPrimaryAttrs = intArrayOf(R.attr.colorPrimary)
        @JvmField
        val colorPrimaryVariantAttrs = intArrayOf(R.attr.colorPrimaryVariant)
        @JvmField
        val nullSymbol = Symbol("NULL", 2)

        // Call counters that ScanResponseUtil advances
        @JvmField
        var stepCounter: Int = 0
        @JvmField
        var stepState: Int = 1

        /**
         * Returns the reader's BLE address as a number: its hex digits without the colons.
         */
        @JvmStatic
        fun addressToNumber(address: String): Long = address.replace(":", "").toLong(16)

        /**
         * Delegates to lastOidHex and returns its result unchanged. It throws NullPointerException
         * when sessionCounterE + 109 is even, and again when sessionCounterE + 59 is even. The
         * second test reads E as lastOidHex left it. Example from E = 0, F = 1 with an OID
         * present: 109 is odd, lastOidHex moves E to 20, and 20 + 59 = 79 is odd, so the hex is
         * returned.
         */
        @JvmStatic
        fun lastAuthOid(info: AuthenticationInfo): String {
            val i = sessionCounterE + 109
            sessionCounterF = i % 128
            if (i % 2 == 0) {
                lastOidHex(info)
                throw NullPointerException()
            }
            val authOid = lastOidHex(info)
            val i2 = sessionCounterE + 0x3b
            sessionCounterF = i2 % 128
            if (i2 % 2 == 0) {
                throw NullPointerException()
            }
            return authOid
        }

        /**
         * Returns the last authenticated OID as hex, or an empty string if there is none.
         */
        @JvmStatic
        fun lastOidHex(info: AuthenticationInfo): String {
            // Tests sessionCounterF + 39 first; an odd value throws NullPointerException after
            // calling lastAuthenticatedOid. Example from F = 1: 40 is even and E becomes 40. With
            // an OID present, F becomes 85, the check value 40 + 7 = 47 is odd, and dataAsHex is
            // returned. An even check value there throws ArithmeticException instead.
            val i = sessionCounterF + 0x27
            sessionCounterE = i % 128
            if (i % 2 != 0) {
                info.lastAuthenticatedOid()
                throw NullPointerException()
            }
            // A null OID is the only way to the empty-string result, and that path has no parity
            // check.
            val oid: Oid? = info.lastAuthenticatedOid()
            if (oid != null) {
                sessionCounterF = (sessionCounterE + 0x2d) % 128
                val hex: String = oid.dataAsHex()
                val i6 = sessionCounterE + 7
                sessionCounterF = i6 % 128
                if (i6 % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return hex
            }
            sessionCounterE = (sessionCounterF + 53) % 128
            return ""
        }

        /**
         * Standard deviation of the deltas in the reader's scan history.
         */
        @JvmStatic
        fun scanDeviation(reader: Reader): Long {
            // averageDelta walks the history once through deltaStats, and deltaDeviation walks it
            // again. scanHistory() must therefore return the same entries both times for the mean
            // and the spread to describe the same data. When sessionCounterE + 33 is even, the
            // call throws NullPointerException after both passes have run.
            val i = sessionCounterE + 0x21
            sessionCounterF = i % 128
            if (i % 2 == 0) {
                deltaDeviation(reader.scanHistory(), averageDelta(reader))
                throw NullPointerException()
            }
            val deviation = deltaDeviation(reader.scanHistory(), averageDelta(reader))
            val j = sessionCounterF + 0x6b
            sessionCounterE = j % 128
            if (j % 2 != 0) {
                throw NullPointerException()
            }
            return deviation
        }

        /**
         * Hashes the string with [MessageDigest] and returns the digest as lower-case hex.
         */
        @JvmStatic
        fun digestHex(s: String): String {
            // The charset name and the digest algorithm name are produced at runtime.
            // decryptLiteral leaves the charset name in charsetName[0] and decodeText leaves the
            // algorithm name in algorithm[0]. Each is interned before lookup, so a name the
            // platform does not know fails in Charset.forName or MessageDigest.getInstance inside
            // the try.
            val i = sessionCounterA + 101
            sessionCounterB = i % 128
            // Any Exception raised while hashing is rethrown wrapped in RuntimeException. That
            // includes the checked NoSuchAlgorithmException and a ClassCastException when a
            // decoder stored no String, so callers only see an unchecked exception.
            val result = try {
                val charsetName = arrayOfNulls<Any>(1)
                decryptLiteral(intArrayOf(), TextUtils.lastIndexOf("", '0') + 6, charsetName)
                val charset = Charset.forName((charsetName[0] as String).intern())
                val bytes = s.toByteArray(charset)
                val minVolume = AudioTrack.getMinVolume()
                // key is 26, 27 or 28 when AudioTrack.getMinVolume() is below, equal to or above
                // zero. The decoded algorithm name therefore depends on that platform value as
                // well as on the encoded text.
                val key = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 27).toByte()
                val algorithm = arrayOfNulls<Any>(1)
                // getLongPressTimeout() shr 16 is 0 for any timeout under 65536 ms, so the
                // requested length is 5 in that case.
                decodeText((ViewConfiguration.getLongPressTimeout() shr 16) + 5, key, "", algorithm)
                val digest = MessageDigest.getInstance((algorithm[0] as String).intern()).digest(bytes)
                // The HexUtils.toHex output is lower-cased with the default locale, so the result
                // does not depend on the letter case the hex helper produces.
                val hex = HexUtils.toHex(digest)
                hex.lowercase(Locale.getDefault())
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
            val i3 = sessionCounterA + 75
            sessionCounterB = i3 % 128
            if (i3 % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        /**
         * Returns (average delta, largest absolute delta) between consecutive non-zero entries.
         */
        @JvmStatic
        fun deltaStats(collection: Collection<*>): AbstractMap.SimpleImmutableEntry<Long, Long> {
            // Entries are read as Long. A zero entry means "no previous value", so the next entry
            // starts a new chain instead of forming a delta with it. Signed deltas are summed, and
            // absolute deltas give the maximum. Example: [100, 130, 190] gives deltas 30 and 60,
            // sum 90 and average 90 / 2 = 45, so the result is (45, 60).
            val i = sessionCounterF + 33
            sessionCounterE = i % 128
            // With fewer than two entries there is no pair, and returning early also keeps the
            // later division by size - 1 away from zero.
            if (collection.size < 2) {
                val entry = AbstractMap.SimpleImmutableEntry(0L, 0L)
                sessionCounterE = (sessionCounterF + 0x29) % 128
                return entry
            }
            val iterator = collection.iterator()
            sessionCounterF = (sessionCounterE + 123) % 128
            var sum = 0L
            var maxDelta = 0L
            var previous = 0L
            while (iterator.hasNext()) {
                sessionCounterF = (sessionCounterE + 63) % 128
                // Any element that is not a Long makes this cast throw, so the history must hold
                // only Long values.
                val number = iterator.next() as Long
                // After a zero entry previous becomes 0 again, so a zero breaks the chain. [100,
                // 0, 150] yields only the delta 0 - 100 = -100, and 150 just restarts the chain.
                if (previous != 0L) {
                    val delta = number - previous
                    val abs = Math.abs(delta)
                    if (abs > maxDelta) {
                        val i11 = sessionCounterE + 0x2d
                        val i12 = i11 % 128
                        sessionCounterF = i12
                        if (i11 % 2 == 0) {
                            throw NullPointerException()
                        }
                        sessionCounterE = (i12 + 0x1f) % 128
                        maxDelta = abs
                    }
                    sum += delta
                    previous = number
                    sessionCounterE = (sessionCounterF + 7) % 128
                } else {
                    val i9 = sessionCounterE + 3
                    sessionCounterF = i9 % 128
                    if (i9 % 2 == 0) {
                        throw NullPointerException()
                    }
                    previous = number
                }
            }
            // The divisor is size - 1 whatever the chain breaks were, so pairs lost to zero
            // entries still count: [100, 0, 150] averages -100 / 2 = -50.
            val average = sum / (collection.size - 1)
            val entry = AbstractMap.SimpleImmutableEntry(average, maxDelta)
            val i10 = sessionCounterF + 0x2d
            sessionCounterE = i10 % 128
            if (i10 % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return entry
        }

        /**
         * Returns the value half of deltaStats, the largest absolute delta. deltaStats runs before
         * the parity test, so the ArithmeticException for an odd sessionCounterF + 73 comes only
         * after the history has been walked.
         */
        @JvmStatic
        fun maxDelta(reader: Reader): Long {
            val i = sessionCounterF + 73
            sessionCounterE = i % 128
            val longValue: Long = deltaStats(reader.scanHistory()).value
            if (i % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            sessionCounterF = (sessionCounterE + 41) % 128
            return longValue
        }

        /**
         * Returns the key half of deltaStats, the mean signed delta, which scanDeviation passes to
         * deltaDeviation as the centre of the spread. It throws NullPointerException after the
         * walk when sessionCounterF + 73 is odd.
         */
        @JvmStatic
        fun averageDelta(reader: Reader): Long {
            val i = sessionCounterF + 0x49
            sessionCounterE = i % 128
            val key: Long = deltaStats(reader.scanHistory()).key
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            sessionCounterF = (sessionCounterE + 0x1f) % 128
            return key
        }

        /**
         * Standard deviation of the deltas between consecutive non-zero entries around [average].
         */
        @JvmStatic
        fun deltaDeviation(scanHistory: Collection<*>, average: Long): Long {
            // Chains entries the same way as deltaStats, with zero entries restarting a chain. It
            // squares each delta's distance from average, divides by size - 1 and takes the square
            // root. Example: [100, 130, 190] with average 45 gives (30 - 45)² + (60 - 45)² = 450,
            // then 450 / 2 = 225, so the deviation is 15.
            val i = sessionCounterE + 0x39
            sessionCounterF = i % 128
            if (scanHistory.size >= 2) {
                val iterator = scanHistory.iterator()
                sessionCounterE = (sessionCounterF + 0x49) % 128
                var squares = 0L
                var previous = 0L
                while (true) {
                    if (!iterator.hasNext()) {
                        // Squares are accumulated as Long after Math.pow, and the square root is
                        // truncated toward zero, so a deviation of 14.9 returns 14.
                        val deviation = Math.sqrt(squares.toDouble() / (scanHistory.size - 1)).toLong()
                        val i13 = sessionCounterE + 0x2d
                        sessionCounterF = i13 % 128
                        if (i13 % 2 == 0) {
                            throw ArithmeticException("/ by zero")
                        }
                        return deviation
                    }
                    sessionCounterF = (sessionCounterE + 113) % 128
                    val number = iterator.next() as Long
                    if (previous != 0L) {
                        squares += Math.pow((number - previous - average).toDouble(), 2.0).toLong()
                        previous = number
                        sessionCounterE = (sessionCounterF + 0x55) % 128
                    } else {
                        previous = number
                        sessionCounterF = (sessionCounterE + 0x3f) % 128
                    }
                }
            }
            // Histories with fewer than two entries have no spread and return 0 without dividing.
            val i8 = (sessionCounterE + 0x33) % 128
            sessionCounterF = i8
            sessionCounterE = (i8 + 41) % 128
            return 0L
        }

        /**
         * Decodes [encoded] into [length] chars and stores the string in result[0].
         */
        @JvmStatic
        fun decodeText(
            length: Int,
            key: Byte,
            encoded: String,
            result: Array<Any?>,
        ) {
            // Each call decodes in one pass under DecodeLock2.lock. With an odd length, the last
            // char is shifted down by key alone. The other chars are handled in pairs against the
            // 7-column grid in decodeTable, and finally every output char is XORed with one
            // constant. encoded must have at least length chars. Example: length 5 gives
            // pairedLength 4, so pairs (0,1) and (2,3) go through the grid and index 4 is only
            // shifted.
            val chars = encoded.toCharArray()
            // The index, the pair chars and their rows and columns live in DecodeLock2's shared
            // fields, not in locals. The lock keeps two threads from overwriting each other's pair
            // state mid-decode.
            val decoded = synchronized(DecodeLock2.lock) {
                val table = decodeTable
                val output = CharArray(length)
                val pairedLength: Int
                if (length % 2 != 0) {
                    pairedLength = length - 1
                    output[pairedLength] = (chars[pairedLength].code - key).toChar()
                } else {
                    pairedLength = length
                }
                if (pairedLength > 1) {
                    DecodeLock2.index = 0
                    while (true) {
                        val position = DecodeLock2.index
                        if (position >= pairedLength) {
                            break
                        }
                        DecodeLock2.first = chars[position]
                        DecodeLock2.second = chars[DecodeLock2.index + 1]
                        if (DecodeLock2.first == DecodeLock2.second) {
                            // Equal chars in a pair are only shifted by the key
                            output[DecodeLock2.index] = (DecodeLock2.first.code - key).toChar()
                            output[DecodeLock2.index + 1] = (DecodeLock2.second.code - key).toChar()
                        } else {
                            // A char's grid position is its code split by 7: code 23 is row 3,
                            // column 2.
                            DecodeLock2.firstRow = DecodeLock2.first.code / 7
                            DecodeLock2.firstColumn = DecodeLock2.first.code % 7
                            DecodeLock2.secondRow = DecodeLock2.second.code / 7
                            DecodeLock2.secondColumn = DecodeLock2.second.code % 7
                            if (DecodeLock2.firstColumn == DecodeLock2.secondColumn) {
                                // Same column: move both rows
                                DecodeLock2.firstRow = androidx.activity.h_2.s(DecodeLock2.firstRow, 7, 1, 7)
                                DecodeLock2.secondRow = androidx.activity.h_2.s(DecodeLock2.secondRow, 7, 1, 7)
                                val firstIndex = DecodeLock2.firstRow * 7 + DecodeLock2.firstColumn
                                val secondIndex = DecodeLock2.secondRow * 7 + DecodeLock2.secondColumn
                                val target = DecodeLock2.index
                                output[target] = table[firstIndex]
                                output[target + 1] = table[secondIndex]
                            } else if (DecodeLock2.firstRow == DecodeLock2.secondRow) {
                                // Same row: move both columns
                                DecodeLock2.firstColumn = androidx.activity.h_2.s(DecodeLock2.firstColumn, 7, 1, 7)
                                DecodeLock2.secondColumn = androidx.activity.h_2.s(DecodeLock2.secondColumn, 7, 1, 7)
                                val firstIndex = DecodeLock2.firstRow * 7 + DecodeLock2.firstColumn
                                val secondIndex = DecodeLock2.secondRow * 7 + DecodeLock2.secondColumn
                                val target = DecodeLock2.index
                                output[target] = table[firstIndex]
                                output[target + 1] = table[secondIndex]
                            } else {
                                // Otherwise swap the columns
                                val firstIndex = DecodeLock2.firstRow * 7 + DecodeLock2.secondColumn
                                // Example: a first char at row 3, column 2 and a second at row 5,
                                // column 4 read table[3 * 7 + 4] = table[25] and table[5 * 7 + 2]
                                // = table[37].
                                val secondIndex = DecodeLock2.secondRow * 7 + DecodeLock2.firstColumn
                                val target = DecodeLock2.index
                                output[target] = table[firstIndex]
                                output[target + 1] = table[secondIndex]
                            }
                        }
                        DecodeLock2.index += 2
                    }
                }
                // The XOR applies to every output position, including the odd last char and
                // equal-char pairs that only had key subtracted.
                for (i in 0 until length) {
                    output[i] = (output[i].code xor 0x359a).toChar()
                }
                String(output)
            }
            result[0] = decoded
        }

        /**
         * Decrypts [encoded] with [BlockCipher] and stores the first [length] chars in result[0].
         */
        @JvmStatic
        fun decryptLiteral(encoded: IntArray, length: Int, result: Array<Any?>) {
            // Runs under BlockCipher.lock because the block index and the left and right halves
            // are BlockCipher's shared fields. encoded holds two ints per block and must have even
            // size, since each block also reads encoded[position + 1]. Each block yields four
            // chars, and String(output, 0, length) keeps the first length of them, so length may
            // not exceed 2 * encoded.size.
            val decrypted = synchronized(BlockCipher.lock) {
                val block = CharArray(4)
                val output = CharArray(encoded.size shl 1)
                val keys = cipherKeys.clone()
                BlockCipher.index = 0
                while (true) {
                    var position = BlockCipher.index
                    if (position >= encoded.size) {
                        break
                    }
                    val first = encoded[position]
                    val c0 = (first shr 16).toChar()
                    block[0] = c0
                    val c1 = first.toChar()
                    block[1] = c1
                    position++
                    val second = encoded[position]
                    val c2 = (second shr 16).toChar()
                    block[2] = c2
                    val c3 = second.toChar()
                    block[3] = c3
                    // Rebuilding from the two chars gives back the original int, since the high
                    // char keeps bits 16..31 and the low char bits 0..15.
                    BlockCipher.left = (c0.code shl 16) + c1.code
                    BlockCipher.right = (c2.code shl 16) + c3.code
                    BlockCipher.scheduleKeys(keys)
                    // Sixteen Feistel rounds: left is XORed with the round key, its
                    // BlockCipher.round output is XORed into right, and the halves swap.
                    for (round in 0 until 16) {
                        BlockCipher.left = BlockCipher.left xor keys[round]
                        BlockCipher.right = BlockCipher.round(BlockCipher.left) xor BlockCipher.right
                        val swap = BlockCipher.left
                        BlockCipher.left = BlockCipher.right
                        BlockCipher.right = swap
                    }
                    // The last round's swap is undone, then right is XORed with keys[16] and left
                    // with keys[17].
                    val swap = BlockCipher.left
                    BlockCipher.left = BlockCipher.right
                    BlockCipher.right = swap
                    BlockCipher.right = swap xor keys[16]
                    BlockCipher.left = BlockCipher.left xor keys[17]
                    val left = BlockCipher.left
                    block[0] = (left ushr 16).toChar()
                    block[1] = left.toChar()
                    val right = BlockCipher.right
                    block[2] = (right ushr 16).toChar()
                    block[3] = right.toChar()
                    // scheduleKeys runs on the same cloned keys before and after each block.
                    BlockCipher.scheduleKeys(keys)
                    val current = BlockCipher.index
                    // The block starting at int index 2i writes its four chars to output positions
                    // 4i..4i+3, so index 2 fills positions 4 to 7.
                    val target = current shl 1
                    output[target] = block[0]
                    output[target + 1] = block[1]
                    output[target + 2] = block[2]
                    output[target + 3] = block[3]
                    BlockCipher.index = current + 2
                }
                String(output, 0, length)
            }
            result[0] = decrypted
        }

        /**
         * Resolves the font provider of [request], checks its signing certificates and
         * queries its fonts.
         *
         * @throws PackageManager.NameNotFoundException if the provider is missing or belongs
         * to another package.
         */
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun fetchFontFromProvider(context: Context, request: FontRequest): FontFamilyResult {
            // Works in three stages. The authority must resolve to a provider in the requested
            // package, the provider's signing certificates must equal one requested set, and only
            // then is the provider queried. A package mismatch throws, while a certificate
            // mismatch returns STATUS_WRONG_CERTIFICATES with no fonts.
            val pm = context.packageManager
            val res = context.resources
            val providerAuthority: String = request.providerAuthority as String
            var providerInfo = pm.resolveContentProvider(providerAuthority, 0)
            if (providerInfo == null) {
                throw PackageManager.NameNotFoundException(
                    androidx.activity.h_2.concat("No package found for authority: ", providerAuthority))
            }
            val providerPackage = request.providerPackage as String
            if (providerInfo.packageName != providerPackage) {
                throw PackageManager.NameNotFoundException(
                    "Found content provider $providerAuthority, but package was not $providerPackage")
            }
            // Every signature of the provider package is kept as raw bytes and sorted, so the
            // comparison below ignores order. The non-null assertion throws if the package info
            // carries no signatures.
            val signatures = pm.getPackageInfo(providerInfo.packageName, PackageManager.GET_SIGNATURES).signatures!!
            val certs = ArrayList<ByteArray>()
            for (signature in signatures) {
                certs.add(signature.toByteArray())
            }
            val comparator = byteArrayComparator
            Collections.sort(certs, comparator)
            // Certificates come from the request's list when it has one, otherwise from the array
            // resource id in the request. Each element is one acceptable set of certificates.
            val requestCertificates: List<*> =
                (request.certificates as List<*>?) ?: FontResourcesParserCompat.readCerts(res, request.certificatesArrayResId)
            var i = 0
            while (true) {
                if (i >= requestCertificates.size) {
                    providerInfo = null
                    break
                }
                @Suppress("UNCHECKED_CAST")
                val requestSignatures = ArrayList(requestCertificates[i] as Collection<ByteArray>)
                Collections.sort(requestSignatures, comparator)
                var matches = false
                // A set matches only if it has exactly as many certificates as the provider and
                // every sorted pair is byte-equal. Example: a provider with {A, B} matches the set
                // {B, A} but not {A} or {A, B, C}.
                if (certs.size == requestSignatures.size) {
                    matches = true
                    for (i2 in certs.indices) {
                        if (!Arrays.equals(certs[i2], requestSignatures[i2])) {
                            matches = false
                            break
                        }
                    }
                }
                if (matches) {
                    break
                }
                i++
            }
            // providerInfo doubles as the match flag: the loop clears it once every set has been
            // tried without a match.
            if (providerInfo == null) {
                return FontFamilyResult(FontFamilyResult.STATUS_WRONG_CERTIFICATES, null as Array<FontInfo>?)
            }
            val authority = providerInfo.authority
            var result = ArrayList<FontInfo>()
            val uri = Uri.Builder().scheme("content").authority(authority).build()
            val fileUri = Uri.Builder().scheme("content").authority(authority).appendPath("file").build()
            var cursor: Cursor? = null
            try {
                // The selection binds request.query to "query = ?", so the query text is passed as
                // an argument and never pasted into the selection string.
                val projection = arrayOf("", "file_id", "font_ttc_index", "font_variation_settings",
                    "font_weight", "font_italic", "result_code")
                cursor = ContentResolverCompat.query(context.contentResolver, uri, projection, "query = ?",
                    arrayOf(request.query as String), null, null)
                // A null cursor, or one with no rows, still returns STATUS_OK with an empty font
                // array.
                if (cursor != null && cursor.count > 0) {
                    val resultCodeColumnIndex = cursor.getColumnIndex("result_code")
                    result = ArrayList()
                    val idColumnIndex = cursor.getColumnIndex("")
                    val fileIdColumnIndex = cursor.getColumnIndex("file_id")
                    val ttcIndexColumnIndex = cursor.getColumnIndex("font_ttc_index")
                    val weightColumnIndex = cursor.getColumnIndex("font_weight")
                    val italicColumnIndex = cursor.getColumnIndex("font_italic")
                    while (cursor.moveToNext()) {
                        // Absent columns fall back to defaults: result code 0, TTC index 0, weight
                        // 400 and italic false. Italic is true only for the value 1.
                        val resultCode =
                            if (resultCodeColumnIndex != -1) cursor.getInt(resultCodeColumnIndex) else 0
                        val ttcIndex =
                            if (ttcIndexColumnIndex != -1) cursor.getInt(ttcIndexColumnIndex) else 0
                        // The presence of the file_id column decides the URI. When it is present,
                        // its value is appended to the file URI; otherwise the id column's value
                        // is appended to the base URI.
                        val fontUri = if (fileIdColumnIndex == -1) {
                            ContentUris.withAppendedId(uri, cursor.getLong(idColumnIndex))
                        } else {
                            ContentUris.withAppendedId(fileUri, cursor.getLong(fileIdColumnIndex))
                        }
                        val weight =
                            if (weightColumnIndex != -1) cursor.getInt(weightColumnIndex) else 400
                        val italic =
                            italicColumnIndex != -1 && cursor.getInt(italicColumnIndex) == 1
                        result.add(FontInfo(fontUri, ttcIndex, weight, italic, resultCode))
                    }
                }
            } finally {
                // The cursor is closed even if reading a row throws.
                cursor?.close()
            }
            return FontFamilyResult(FontFamilyResult.STATUS_OK, result.toTypedArray())
        }

        /**
         * Reads the optional scan response data and returns the first matching entry as a
         * string, or an empty string if there is none.
         */
        @JvmStatic
        fun readOptionalScanData(reader: Reader): String {
            // The entry check reads sessionCounterF and throws NullPointerException when F + 11 is
            // odd. From F = 1 the check value 12 is even, so the call goes on.
            val counter = sessionCounterF
            sessionCounterE = (counter + 0x19) % 128
            val i5 = counter + 0xb
            sessionCounterE = i5 % 128
            if (i5 % 2 != 0) {
                reader.getOptionalScanResponseData()
                throw NullPointerException()
            }
            val optionalScanResponseData = reader.getOptionalScanResponseData()
            var utf8AdData = ""
            if (optionalScanResponseData != null) {
                // Bytes are scanned one at a time as header bytes, and a matching header's low
                // nibble is the payload length. A non-matching byte is skipped alone, not together
                // with a payload, so later payload bytes are tested as headers too. Only the first
                // match is returned.
                val data: ByteBuffer = ByteBuffer.wrap(optionalScanResponseData)
                sessionCounterF = (sessionCounterE + 0x2b) % 128
                var found = false
                while (data.hasRemaining()) {
                    val i13 = sessionCounterF + 1
                    sessionCounterE = i13 % 128
                    val type: Byte = data.get()
                    // Which header bytes match depends on the parity of sessionCounterF + 1, which
                    // changes every iteration. Even matches 0x20 to 0x2F (high nibble 2), and odd
                    // matches 0x30 to 0x33. Example with the even test: [0x05, 0x23, 'a', 'b',
                    // 'c'] skips 0x05, matches 0x23 with length 3, and returns "abc".
                    val matches = if (i13 % 2 == 0) {
                        ((type.toInt() and 0xf.inv()) ushr 4).toByte().toInt() == 2
                    } else {
                        ((type.toInt() xor 0x23) shr 2).toByte().toInt() == 4
                    }
                    if (matches) {
                        val len: Byte = (type.toInt() and 0xf).toByte()
                        val payload = data.slice()
                        // The payload is cut to what remains, so a header claiming 15 bytes with 4
                        // left yields those 4. The position of data moves past exactly the bytes
                        // taken.
                        val min = Math.min(payload.limit(), len.toInt())
                        (payload as Buffer).limit(min)
                        (data as Buffer).position(data.position() + min)
                        val rawBytes = ByteArray(payload.remaining())
                        payload.get(rawBytes)
                        // Payload bytes are decoded with the platform default charset, not a fixed
                        // one.
                        utf8AdData = String(rawBytes, Charset.defaultCharset())
                        sessionCounterE = (sessionCounterF + 77) % 128
                        found = true
                        break
                    }
                    sessionCounterF = (sessionCounterE + 0x7d) % 128
                }
                if (!found) {
                    sessionCounterE = (sessionCounterF + 0x15) % 128
                }
            } else {
                val current = sessionCounterF
                sessionCounterE = (current + 11) % 128
                sessionCounterE = (current + 0x37) % 128
            }
            // This last counter step runs on every path that returns: a match, no match, or null
            // data.
            sessionCounterF = (sessionCounterE + 0x49) % 128
            return utf8AdData
        }

        /**
         * Passes [code] to the Origo error handler of [callback].
         *
         * @param flags bit 4 replaces [details] with an empty string.
         */
        @JvmStatic
        fun notifyError(callback: LoginCallback, code: OrigoLorvoTorApiErrorCode, details: String?, flags: Int) {
            // Sets sessionCounterC from sessionCounterD + 113 on entry. With flag bit value 2 set,
            // it also checks C + 99 and throws NullPointerException when that is even. The final
            // check throws when C + 79 is even, after the handler has run. Example from D = 1: C =
            // 114, then 213 and 193 are both odd, so nothing throws.
            var i = sessionCounterD + 113
            i %= 128
            sessionCounterC = i
            if (flags and 2 != 0) {
                i += 99
                sessionCounterD = i % 128
                if (i % 2 == 0) {
                    throw NullPointerException()
                }
            }
            val message = if (flags and 4 != 0) "" else details
            // Each callback field is cast to the parameter type that OrigoLorvoTorImpl.f takes. A
            // field holding another type throws ClassCastException before the call is made.
            @Suppress("UNCHECKED_CAST")
            OrigoLorvoTorImpl.f(
                callback.preferences as OrigoLorvoTorImpl,
                callback.rememberMe as MobileKeysCallback,
                callback.environmentName,
                callback.environmentUrl as Array<OrigoApplicationProperty>,
                callback.activity as OrigoLorvoTorCallback, code, message)
            val i4 = sessionCounterC + 79
            sessionCounterD = i4 % 128
            if (i4 % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Checks that the app theme is an AppCompat theme and, when the component enforces it,
         * a MaterialComponents theme.
         */
        @JvmStatic
        fun checkCompatibleTheme(
            context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
            // The ThemeEnforcement attributes are resolved for this view's attrs and default
            // styles. The array is recycled before any theme check, so a throwing check leaves
            // nothing unrecycled.
            val a = context.obtainStyledAttributes(
                attrs, Styleable.themeEnforcement, defStyleAttr, defStyleRes)
            val enforceMaterialTheme = a.getBoolean(R.styleable.ThemeEnforcement_enforceMaterialTheme, false)
            a.recycle()
            if (enforceMaterialTheme) {
                val value = TypedValue()
                // The MaterialComponents check runs only when the theme does not declare itself a
                // Material theme, that is, when isMaterialTheme does not resolve or resolves to a
                // false boolean. A theme with isMaterialTheme true skips the colorPrimaryVariant
                // check.
                if (!context.theme.resolveAttribute(R.attr.isMaterialTheme, value, true)
                    || value.type == TypedValue.TYPE_INT_BOOLEAN && value.data == 0) {
                    checkTheme(context, colorPrimaryVariantAttrs, "Theme.MaterialComponents")
                }
            }
            // The AppCompat check runs whether or not Material enforcement is on, so a theme
            // lacking colorPrimary always fails.
            checkTheme(context, colorPrimaryAttrs, "Theme.AppCompat")
        }

        /**
         * When the component enforces a text appearance, checks that one is set.
         *
         * @throws IllegalArgumentException if no valid text appearance is specified.
         */
        @JvmStatic
        fun checkTextAppearance(context: Context, attrs: AttributeSet?, styleable: IntArray, defStyleAttr: Int,
                                defStyleRes: Int, vararg textAppearanceResIndices: Int) {
            // Returns quietly unless the component sets enforceTextAppearance. When indices are
            // given, every one must have a resource id in the component's own styleable. With no
            // indices, android:textAppearance in the ThemeEnforcement attributes decides. Example:
            // indices [3, 5] with only index 3 set fails.
            val a = context.obtainStyledAttributes(
                attrs, Styleable.themeEnforcement, defStyleAttr, defStyleRes)

            var textAppearance = false

            if (!a.getBoolean(R.styleable.ThemeEnforcement_enforceTextAppearance, false)) {
                a.recycle()
                return
            }
            // Both TypedArrays are recycled on every path through this branch, including the early
            // break at the first missing index.
            if (textAppearanceResIndices.isNotEmpty()) {
                val textAppearanceAttributes =
                    context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes)
                var allPresent = true
                for (index in textAppearanceResIndices) {
                    if (textAppearanceAttributes.getResourceId(index, -1) == -1) {
                        textAppearanceAttributes.recycle()
                        allPresent = false
                        break
                    }
                }
                if (allPresent) {
                    textAppearanceAttributes.recycle()
                    textAppearance = true
                }
            } else if (a.getResourceId(R.styleable.ThemeEnforcement_android_textAppearance, -1) != -1) {
                textAppearance = true
            }

            // a is recycled before the throw, so a failed check still releases it.
            a.recycle()
            if (!textAppearance) {
                throw IllegalArgumentException("This component requires that you specify a valid"
                        + " TextAppearance attribute. Update your app theme to inherit from "
                        + "Theme.MaterialComponents (or a descendant).")
            }
        }

        /**
         * Checks that the app theme defines every attribute in [attrs].
         *
         * @throws IllegalArgumentException naming [themeName] if one is missing.
         */
        @JvmStatic
        fun checkTheme(context: Context, attrs: IntArray, themeName: String) {
            // Resolves attrs against the context theme alone, and the loop stops at the first
            // attribute without a value. An empty attrs array counts as valid.
            val a = context.obtainStyledAttributes(attrs)
            var valid = false
            var index = 0
            while (true) {
                if (index >= attrs.size) {
                    a.recycle()
                    valid = true
                    break
                }
                if (!a.hasValue(index)) {
                    a.recycle()
                    break
                }
                index++
            }
            // The TypedArray has been recycled on both paths before this throws.
            if (!valid) {
                throw IllegalArgumentException(androidx.activity.h_2.concat(
                    "The style on this component requires your app theme to be ",
                    themeName, " (or a descendant)."))
            }
        }

        /**
         * Checks the theme, then obtains the styled attributes.
         */
        @JvmStatic
        fun obtainStyledCheckable(context: Context, attrs: AttributeSet?, styleable: IntArray, defStyleAttr: Int, defStyleRes: Int,
                                  vararg textAppearanceResIndices: Int): TypedArray {
            // Both checks run before the attributes are obtained, so a failed check throws without
            // creating a TypedArray. The returned array belongs to the caller, who must recycle
            // it.
            checkCompatibleTheme(context, attrs, defStyleAttr, defStyleRes)
            checkTextAppearance(context, attrs, styleable, defStyleAttr, defStyleRes,
                    *textAppearanceResIndices)
            return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes)
        }

        /**
         * Checks the theme, then obtains the styled attributes wrapped in a [TintTypedArray].
         */
        @JvmStatic
        fun obtainStyledWrapped(context: Context, attrs: AttributeSet?, styleable: IntArray, defStyleAttr: Int, defStyleRes: Int,
                                vararg textAppearanceResIndices: Int): TintTypedArray {
            // Uses the same order as obtainStyledCheckable, but the result is a TintTypedArray,
            // which the caller must also recycle.
            checkCompatibleTheme(context, attrs, defStyleAttr, defStyleRes)
            checkTextAppearance(context, attrs, styleable, defStyleAttr, defStyleRes,
                    *textAppearanceResIndices)
            return TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, defStyleRes)
        }

        /**
         * Writes [profiles] in the format of [version].
         *
         * @return false if the version is not supported.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeProfile(
            output: ByteArrayOutputStream,
            version: ByteArray,
            profiles: Array<DexProfile>,
        ): Boolean {
            // Each supported version has its own layout, and an unsupported version writes nothing
            // and returns false. For V015_S, all three sections are built and size-checked in
            // memory before anything reaches output, so a size mismatch throws with output
            // untouched.
            if (Arrays.equals(version, ProfileVersion.V015_S)) {
                val sections = ArrayList<ProfileSection>(3)
                val sectionContents = ArrayList<ByteArray>(3)
                // The dex files section holds a 2-byte profile count. Each profile then gets its
                // checksum, type id count and method id count (4 bytes each), a 2-byte key length
                // and the UTF-8 key. Example: one profile with a 12-byte key gives 2 + 14 + 12 =
                // 28 bytes.
                val dexFilesSection = ByteArrayOutputStream().use { output1 ->
                    Encoding.writeUInt16(output1, profiles.size)
                    var totalBytes = 2
                    for (i in profiles.indices) {
                        val dexProfile: DexProfile = profiles[i]
                        totalBytes += 4
                        Encoding.writeUInt(output1, dexProfile.dexChecksum, 4)
                        Encoding.writeUInt(output1, dexProfile.typeIdCount, 4)
                        Encoding.writeUInt(output1, dexProfile.numMethodIds.toLong(), 4)
                        val profileKey: String = profileKey(dexProfile.apkName, dexProfile.dexName, ProfileVersion.V015_S)
                        val encodedSize: Int = profileKey.toByteArray(StandardCharsets.UTF_8).size
                        Encoding.writeUInt16(output1, encodedSize)
                        totalBytes = totalBytes + 4 + 4 + 2 + encodedSize * 1
                        output1.write(profileKey.toByteArray(StandardCharsets.UTF_8))
                    }
                    val sectionContent = output1.toByteArray()
                    // The running total mirrors the width of each write, so changing a field's
                    // width means changing the total too, or this check throws.
                    if (totalBytes != sectionContent.size) {
                        throw IllegalStateException("Expected size " + totalBytes
                                + ", does not match actual size " + sectionContent.size)
                    }
                    ProfileSection(1, sectionContent, false)
                }
                sections.add(dexFilesSection)
                // The classes section holds, per profile, its index and class set size (2 bytes
                // each), then one 2-byte delta per class id. classSetSize must equal the number of
                // class ids, or the size check throws. Example: 3 class ids give 2 + 2 + 6 = 10
                // bytes.
                val classesSection = ByteArrayOutputStream().use { output1 ->
                    var totalBytes = 0
                    for (i in profiles.indices) {
                        val dexProfile: DexProfile = profiles[i]
                        totalBytes += 2
                        Encoding.writeUInt16(output1, i)
                        Encoding.writeUInt16(output1, dexProfile.classSetSize)
                        totalBytes = totalBytes + 2 + dexProfile.classSetSize * 2
                        writeClassDeltas(output1, dexProfile)
                    }
                    val sectionContent = output1.toByteArray()
                    if (totalBytes != sectionContent.size) {
                        throw IllegalStateException("Expected size " + totalBytes
                                + ", does not match actual size " + sectionContent.size)
                    }
                    ProfileSection(3, sectionContent, true)
                }
                sections.add(classesSection)
                // The methods section holds, per profile, its index (2 bytes) and a 4-byte content
                // size. Then come the OR of all method flags (2 bytes), the flag bitmap and the
                // hot method deltas. The content size counts the flags, bitmap and deltas, but not
                // the index or itself.
                val methodsSection = ByteArrayOutputStream().use { output1 ->
                    var totalBytes = 0
                    for (i in profiles.indices) {
                        val dexProfile: DexProfile = profiles[i]
                        var distinctFlags = 0
                        // distinctFlags is the union of every method's flags: methods flagged 1
                        // and 6 give 7.
                        for (flags in dexProfile.methods.values) {
                            distinctFlags = distinctFlags or flags
                        }
                        val bitmapBytes = ByteArrayOutputStream().use { byteStream ->
                            writeMethodFlagBitmap(byteStream, dexProfile)
                            byteStream.toByteArray()
                        }
                        val hotMethodBytes = ByteArrayOutputStream().use { byteStream ->
                            writeHotMethodDeltas(byteStream, dexProfile)
                            byteStream.toByteArray()
                        }
                        totalBytes += 2
                        Encoding.writeUInt16(output1, i)
                        val contentSize: Int = bitmapBytes.size + 2 + hotMethodBytes.size
                        Encoding.writeUInt(output1, contentSize.toLong(), 4)
                        Encoding.writeUInt16(output1, distinctFlags)
                        output1.write(bitmapBytes)
                        output1.write(hotMethodBytes)
                        totalBytes = totalBytes + 4 + contentSize
                    }
                    val sectionContent = output1.toByteArray()
                    if (totalBytes != sectionContent.size) {
                        throw IllegalStateException("Expected size " + totalBytes
                                + ", does not match actual size " + sectionContent.size)
                    }
                    ProfileSection(4, sectionContent, true)
                }
                sections.add(methodsSection)

                // Sections start after the header and the section table
                val headerField = 4L
                // Offsets count 8 bytes ahead of the section count, the 4-byte count itself and 16
                // bytes per table entry (type, offset, size, uncompressed size). With 3 sections,
                // the first section starts at 8 + 4 + 48 = 60. Each later one starts at the
                // previous offset plus its stored length.
                var offset = headerField + headerField + 4L + sections.size * 16
                Encoding.writeUInt(output, sections.size.toLong(), 4)
                for (i in sections.indices) {
                    val section: ProfileSection = sections[i]
                    Encoding.writeUInt(output, androidx.activity.h_2.sectionTypeValue(section.type).toLong(), 4)
                    Encoding.writeUInt(output, offset, 4)
                    val contents = section.contents
                    val length: Int
                    // A compressed section stores its compressed size and its original size. An
                    // uncompressed one stores its size and 0. Offsets advance by the stored
                    // length, so they stay correct after compression changes the size.
                    if (section.needsCompression) {
                        val uncompressedSize = contents.size.toLong()
                        val compressed = Encoding.compress(contents)
                        sectionContents.add(compressed)
                        Encoding.writeUInt(output, compressed.size.toLong(), 4)
                        Encoding.writeUInt(output, uncompressedSize, 4)
                        length = compressed.size
                    } else {
                        sectionContents.add(contents)
                        Encoding.writeUInt(output, contents.size.toLong(), 4)
                        Encoding.writeUInt(output, 0L, 4)
                        length = contents.size
                    }
                    offset += length.toLong()
                }
                // Section bodies follow the whole table in table order, matching the offsets
                // computed above.
                for (i in sectionContents.indices) {
                    output.write(sectionContents[i])
                }
                return true
            }

            // The P and O MR1 layouts share their framing: a 1-byte profile count, the
            // uncompressed body size, the compressed size, then the compressed body from
            // buildProfileBytes. Only that body differs between them.
            if (Arrays.equals(version, ProfileVersion.V010_P)) {
                val packagedProfile: ByteArray = buildProfileBytes(profiles, ProfileVersion.V010_P)
                Encoding.writeUInt(output, profiles.size.toLong(), 1)
                Encoding.writeUInt(output, packagedProfile.size.toLong(), 4)
                val packagedProfileCompressed: ByteArray = Encoding.compress(packagedProfile)
                Encoding.writeUInt(output, packagedProfileCompressed.size.toLong(), 4)
                output.write(packagedProfileCompressed)
                return true
            }

            // The O layout is written uncompressed. After a 1-byte count, each profile has its key
            // length, class count, method region size, checksum and key. Each method index then
            // follows with a zero, and the class ids come as absolute values, not deltas.
            if (Arrays.equals(version, ProfileVersion.V005_O)) {
                Encoding.writeUInt(output, profiles.size.toLong(), 1)
                for (profile in profiles) {
                    // Each method takes 4 bytes in the region, its index and a zero, so 5 methods
                    // give 20.
                    val flagCount = profile.methods.size * 4
                    val profileKey: String = profileKey(profile.apkName, profile.dexName, ProfileVersion.V005_O)
                    Encoding.writeUInt16(output, profileKey.toByteArray(StandardCharsets.UTF_8).size)
                    Encoding.writeUInt16(output, profile.classIds.size)
                    Encoding.writeUInt(output, flagCount.toLong(), 4)
                    Encoding.writeUInt(output, profile.dexChecksum, 4)
                    output.write(profileKey.toByteArray(StandardCharsets.UTF_8))
                    for (methodIndex in profile.methods.keys) {
                        Encoding.writeUInt16(output, methodIndex)
                        Encoding.writeUInt16(output, 0)
                    }
                    for (classId in profile.classIds) {
                        Encoding.writeUInt16(output, classId)
                    }
                }
                return true
            }

            if (Arrays.equals(version, ProfileVersion.V009_O_MR1)) {
                val packagedProfile: ByteArray = buildProfileBytes(profiles, ProfileVersion.V009_O_MR1)
                Encoding.writeUInt(output, profiles.size.toLong(), 1)
                Encoding.writeUInt(output, packagedProfile.size.toLong(), 4)
                val packagedProfileCompressed: ByteArray = Encoding.compress(packagedProfile)
                Encoding.writeUInt(output, packagedProfileCompressed.size.toLong(), 4)
                output.write(packagedProfileCompressed)
                return true
            }

            // The N layout uses a 2-byte count and writes a method count instead of a region size.
            // Method indices stand alone with no trailing zero, and class ids are absolute.
            if (Arrays.equals(version, ProfileVersion.V001_N)) {
                Encoding.writeUInt16(output, profiles.size)
                for (profile in profiles) {
                    val profileKey: String = profileKey(profile.apkName, profile.dexName, ProfileVersion.V001_N)
                    Encoding.writeUInt16(output, profileKey.toByteArray(StandardCharsets.UTF_8).size)
                    val methods = profile.methods
                    Encoding.writeUInt16(output, methods.size)
                    Encoding.writeUInt16(output, profile.classIds.size)
                    Encoding.writeUInt(output, profile.dexChecksum, 4)
                    output.write(profileKey.toByteArray(StandardCharsets.UTF_8))
                    for (methodIndex in methods.keys) {
                        Encoding.writeUInt16(output, methodIndex)
                    }
                    for (classId in profile.classIds) {
                        Encoding.writeUInt16(output, classId)
                    }
                }
                return true
            }
            return false
        }

        /**
         * Returns the position of [flag] for [methodIndex] in the method flag bitmap:
         * flag 2 fills the first [numMethodIds] bits, flag 4 the next ones.
         */
        @JvmStatic
        fun bitmapFlagIndex(flag: Int, methodIndex: Int, numMethodIds: Int): Int {
            // Flag 1 is kept outside the bitmap, in the hot method deltas, so asking for its
            // position throws. Example: with 10 method ids, method 3 has flag 2 at bit 3 and flag
            // 4 at bit 13.
            return when (flag) {
                1 -> throw IllegalStateException(
                    "HOT methods are not stored in the bitmap")
                2 -> methodIndex
                4 -> methodIndex + numMethodIds
                else -> throw IllegalStateException(androidx.activity.h_2.concat("Unexpected flag: ", flag))
            }
        }

        /**
         * Writes the bitmap of flags 2 and 4 of every method in [profile].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeMethodFlagBitmap(output: ByteArrayOutputStream, profile: DexProfile) {
            // Two bits per method id, rounded up to whole bytes: 10 method ids need 20 bits, and
            // (20 + 7) & ~7 = 24 gives 3 bytes. Bits are set low bit first in each byte, the order
            // BitSet.valueOf reads back in readProfileData. Method indices must be below
            // numMethodIds, or their bits land in the wrong half or past the array.
            val bitmapBytes = ByteArray(((profile.numMethodIds * 2 + 8 - 1) and 7.inv()) / 8)
            for ((methodIndex, flags) in profile.methods) {
                val numMethodIds: Int = profile.numMethodIds
                if ((flags and 2) != 0) {
                    val index = bitmapFlagIndex(2, methodIndex, numMethodIds)
                    val byteIndex = index / 8
                    bitmapBytes[byteIndex] = ((1 shl (index % 8)) or bitmapBytes[byteIndex].toInt()).toByte()
                }
                if ((flags and 4) != 0) {
                    val index = bitmapFlagIndex(4, methodIndex, numMethodIds)
                    val byteIndex = index / 8
                    bitmapBytes[byteIndex] = ((1 shl (index % 8)) or bitmapBytes[byteIndex].toInt()).toByte()
                }
            }
            output.write(bitmapBytes)
        }

        /**
         * Writes the index deltas of the methods with flag 1, each followed by a zero.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeHotMethodDeltas(output: ByteArrayOutputStream, profile: DexProfile) {
            // Deltas are taken against the previous hot method, so the methods map must iterate by
            // ascending index for them to stay non-negative; readProfileData fills a TreeMap,
            // which does. Example: hot methods 5 and 9 write 5, 0, 4, 0. Each hot method takes 4
            // bytes, so hotMethodRegionSize must be 4 times the hot count to pass
            // buildProfileBytes's size check.
            var previousIndex = 0
            for ((methodIndex, flags) in profile.methods) {
                if ((flags and 1) == 0) continue
                Encoding.writeUInt16(output, methodIndex - previousIndex)
                Encoding.writeUInt16(output, 0)
                previousIndex = methodIndex
            }
        }

        /**
         * Writes a 16-byte fixed part (key length, class set size, hot region size, checksum,
         * method id count) followed by the UTF-8 key. buildProfileBytes counts exactly key bytes +
         * 16 for it, and readProfileData reads the same fields in the same order.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeHeader(output: ByteArrayOutputStream, profile: DexProfile, key: String) {
            Encoding.writeUInt16(output, key.toByteArray(StandardCharsets.UTF_8).size)
            Encoding.writeUInt16(output, profile.classSetSize)
            Encoding.writeUInt(output, profile.hotMethodRegionSize.toLong(), 4)
            Encoding.writeUInt(output, profile.dexChecksum, 4)
            Encoding.writeUInt(output, profile.numMethodIds.toLong(), 4)
            output.write(key.toByteArray(StandardCharsets.UTF_8))
        }

        /**
         * Writes the deltas between consecutive class ids of [profile].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeClassDeltas(output: ByteArrayOutputStream, profile: DexProfile) {
            // Each id is written as its distance from the previous one, starting from 0, and
            // readClassDeltas adds them back. Example: ids [3, 7, 20] become 3, 4, 13. Ids must be
            // ascending for the deltas to stay non-negative.
            var previousId = 0
            for (classId in profile.classIds) {
                Encoding.writeUInt16(output, classId - previousId)
                previousId = classId
            }
        }

        /**
         * Builds the uncompressed profile body for [version].
         *
         * @throws IllegalStateException if the written size differs from the computed one.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun buildProfileBytes(profiles: Array<DexProfile>, version: ByteArray): ByteArray {
            // The expected size is summed before writing: header (key + 16), class deltas (2 per
            // class), hot region and bitmap bytes. Example: a 12-byte key, 3 classes, 2 hot
            // methods (8 bytes) and 10 method ids give 28 + 6 + 8 + 3 = 45. The sum also presizes
            // the output stream.
            var expectedSize = 0
            for (profile in profiles) {
                val headerSize = profileKey(profile.apkName, profile.dexName, version)
                    .toByteArray(StandardCharsets.UTF_8).size + 16
                val contentSize = profile.classSetSize * 2 + headerSize + profile.hotMethodRegionSize
                expectedSize += ((profile.numMethodIds * 2 + 8 - 1) and 7.inv()) / 8 + contentSize
            }

            val output = ByteArrayOutputStream(expectedSize)
            // O MR1 writes each profile's header right before its body. Every other version passed
            // here puts all headers first, which is the layout readProfileData expects.
            if (Arrays.equals(version, ProfileVersion.V009_O_MR1)) {
                for (profile in profiles) {
                    writeHeader(output, profile, profileKey(profile.apkName, profile.dexName, version))
                    writeHotMethodDeltas(output, profile)
                    writeClassDeltas(output, profile)
                    writeMethodFlagBitmap(output, profile)
                }
            } else {
                // All headers come before the rest of the content
                for (profile in profiles) {
                    writeHeader(output, profile, profileKey(profile.apkName, profile.dexName, version))
                }
                for (profile in profiles) {
                    writeHotMethodDeltas(output, profile)
                    writeClassDeltas(output, profile)
                    writeMethodFlagBitmap(output, profile)
                }
            }
            // A mismatch means a stored size, such as classSetSize or hotMethodRegionSize,
            // disagrees with the data actually written.
            if (output.size() != expectedSize) {
                throw IllegalStateException("The bytes saved do not match expectation. actual="
                        + output.size() + " expected=" + expectedSize)
            }
            return output.toByteArray()
        }

        /** Computes the profile key of a dex file for the profile version.
         *
         * For version [ProfileVersion.V001_N] or [ProfileVersion.V005_O] the key separator is ":", otherwise it is "!". */
        @JvmStatic
        fun profileKey(apkName: String, dexName: String, version: ByteArray): String {
            // Examples for a version using "!": apk "base.apk" with "classes2.dex" gives
            // "base.apk!classes2.dex", and "classes.dex" gives "base.apk". A dex name of
            // "other.apk" gives "other.apk", and "a.apk:classes2.dex" gives "a.apk!classes2.dex".
            // With an empty apk name, the dex name is returned with its separators converted.
            val colonVersion = ProfileVersion.V001_N
            val isColonVersion = Arrays.equals(version, colonVersion)
            val legacyColonVersion = ProfileVersion.V005_O
            val defaultSeparator = "!"
            val separator = if (isColonVersion || Arrays.equals(version, legacyColonVersion)) ":" else "!"
            if (apkName.length <= 0) {
                return if ("!" == separator) dexName.replace(":", "!")
                else if (":" == separator) dexName.replace("!", ":") else dexName
            }
            // The primary dex file is keyed by the apk name alone, whatever the version.
            if (dexName == "classes.dex") {
                return apkName
            }
            if (!dexName.contains("!") && !dexName.contains(":")) {
                if (dexName.endsWith(".apk")) {
                    return dexName
                }
                return androidx.activity.h_2.append(androidx.activity.h_2.newBuilder(apkName),
                    if (Arrays.equals(version, colonVersion) || Arrays.equals(version, legacyColonVersion)) ":"
                    else defaultSeparator, dexName)
            }
            return if ("!" == separator) dexName.replace(":", "!")
            else if (":" == separator) dexName.replace("!", ":") else dexName
        }

        /**
         * Reads in 4096-byte chunks until read returns a negative count. The stream is left open
         * for the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAll(input: InputStream): ByteArray {
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            while (true) {
                val read = input.read(buffer, 0, 4096)
                if (read < 0) {
                    return output.toByteArray()
                }
                output.write(buffer, 0, read)
            }
        }

        /**
         * Reads [count] class id deltas and returns the absolute ids.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readClassDeltas(input: ByteArrayInputStream, count: Int): IntArray {
            // Keeps a running sum of the 2-byte deltas written by writeClassDeltas: 3, 4, 13 gives
            // [3, 7, 20].
            val classIds = IntArray(count)
            var classId = 0
            for (i in 0 until count) {
                classId += Encoding.readUInt16(input)
                classIds[i] = classId
            }
            return classIds
        }

        /**
         * Reads up to [length] bytes into [buffer] and returns how many were read.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readUpTo(input: InputStream, buffer: ByteArray, length: Int): Int {
            // Keeps reading until length bytes arrive or the stream ends, so a short result means
            // end of stream. length must not exceed buffer.size.
            var total = 0
            while (total < length) {
                val read = input.read(buffer, total, length - total)
                if (read < 0) {
                    break
                }
                total += read
            }
            return total
        }

        /**
         * Reads profile metadata of [metadataVersion] and merges it into [profiles].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(input: FileInputStream, metadataVersion: ByteArray, profileVersion: ByteArray,
                         profiles: Array<DexProfile>): Array<DexProfile> {
            // Two metadata layouts are accepted. The names layout (1-byte count) throws for V015_S
            // profiles, and the key layout (2-byte count) serves other versions. Both then read
            // the uncompressed size, the compressed size and the body, and reject any further
            // positive byte after it.
            val namesVersion = ProfileVersion.METADATA_V001_N
            if (Arrays.equals(metadataVersion, namesVersion)) {
                if (Arrays.equals(ProfileVersion.V015_S, profileVersion)) {
                    throw IllegalStateException("Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher")
                }
                if (!Arrays.equals(metadataVersion, namesVersion)) {
                    throw IllegalStateException("Unsupported meta version")
                }
                // readCompressed is given the compressed size read from the stream and the
                // uncompressed size read just before it.
                val count = Encoding.readUInt(input, 1).toInt()
                val uncompressedSize = Encoding.readUInt(input, 4)
                val data = Encoding.readCompressed(input, Encoding.readUInt(input, 4).toInt(),
                    uncompressedSize.toInt())
                if (input.read() > 0) {
                    throw IllegalStateException("Content found after the end of file")
                }
                ByteArrayInputStream(data).use { dataStream ->
                    return readDexNamesMetadata(dataStream, count, profiles)
                }
            }
            if (!Arrays.equals(metadataVersion, ProfileVersion.METADATA_V002)) {
                throw IllegalStateException("Unsupported meta version")
            }
            val count = Encoding.readUInt16(input)
            val uncompressedSize = Encoding.readUInt(input, 4)
            val data = Encoding.readCompressed(input, Encoding.readUInt(input, 4).toInt(),
                uncompressedSize.toInt())
            if (input.read() > 0) {
                throw IllegalStateException("Content found after the end of file")
            }
            ByteArrayInputStream(data).use { dataStream ->
                return readProfileKeyMetadata(dataStream, profileVersion, count, profiles)
            }
        }

        /**
         * Expects profiles in the same order as the metadata. It reads every name and class count
         * first, then checks the names in order and reads each profile's class ids. The given
         * profiles are updated in place and the same array is returned. An empty body returns an
         * empty array, not profiles.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readDexNamesMetadata(input: ByteArrayInputStream, count: Int,
                                 profiles: Array<DexProfile>): Array<DexProfile> {
            val available = input.available()
            if (available == 0) {
                return arrayOf()
            }
            if (count != profiles.size) {
                throw IllegalStateException("Mismatched number of dex files found in metadata")
            }
            val names = arrayOfNulls<String>(count)
            val classSetSizes = IntArray(count)
            for (i in 0 until count) {
                val nameLength = Encoding.readUInt16(input)
                classSetSizes[i] = Encoding.readUInt16(input)
                names[i] = String(Encoding.readBytes(input, nameLength), StandardCharsets.UTF_8)
            }
            for (i in 0 until count) {
                val profile = profiles[i]
                if (profile.dexName != names[i]) {
                    throw IllegalStateException("Order of dexfiles in metadata did not match baseline")
                }
                profile.classSetSize = classSetSizes[i]
                profile.classIds = readClassDeltas(input, profile.classSetSize)
            }
            return profiles
        }

        /**
         * Profiles are matched by dex name, the part of the key after the first "!", or failing
         * that the first ":". Order does not matter here: "base.apk!classes2.dex" matches
         * classes2.dex. A separator at index 0 leaves the key whole. The leading 2-byte field of
         * each entry is read and not kept.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readProfileKeyMetadata(input: ByteArrayInputStream, profileVersion: ByteArray, count: Int,
                                   profiles: Array<DexProfile>): Array<DexProfile> {
            if (input.available() == 0) {
                return arrayOf()
            }
            if (count != profiles.size) {
                throw IllegalStateException("Mismatched number of dex files found in metadata")
            }
            for (i in 0 until count) {
                Encoding.readUInt16(input)
                val keyLength = Encoding.readUInt16(input)
                val key = String(Encoding.readBytes(input, keyLength), StandardCharsets.UTF_8)
                val typeIdCount = Encoding.readUInt(input, 4)
                val classSetSize = Encoding.readUInt16(input)
                var profile: DexProfile? = null
                if (profiles.size > 0) {
                    var separatorIndex = key.indexOf("!")
                    if (separatorIndex < 0) {
                        separatorIndex = key.indexOf(":")
                    }
                    val dexName = if (separatorIndex > 0) key.substring(separatorIndex + 1) else key
                    for (candidate in profiles) {
                        if (candidate.dexName == dexName) {
                            profile = candidate
                            break
                        }
                    }
                }
                if (profile == null) {
                    throw IllegalStateException("Missing profile key: " + key)
                }
                profile.typeIdCount = typeIdCount
                // Class deltas are always read so the stream stays aligned for the next entry.
                // They replace the profile's classes only for the N profile version, while
                // typeIdCount is stored for every version.
                val classIds = readClassDeltas(input, classSetSize)
                if (Arrays.equals(profileVersion, ProfileVersion.V001_N)) {
                    profile.classSetSize = classSetSize
                    profile.classIds = classIds
                }
            }
            return profiles
        }

        /**
         * Only the P layout is read: 1-byte count, uncompressed size, compressed size, compressed
         * body, and no further positive byte. This mirrors the P branch of writeProfile.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readProfile(input: FileInputStream, version: ByteArray, apkName: String): Array<DexProfile> {
            if (!Arrays.equals(version, ProfileVersion.V010_P)) {
                throw IllegalStateException("Unsupported version")
            }
            val count = Encoding.readUInt(input, 1).toInt()
            val uncompressedSize = Encoding.readUInt(input, 4)
            val data = Encoding.readCompressed(input, Encoding.readUInt(input, 4).toInt(),
                uncompressedSize.toInt())
            if (input.read() > 0) {
                throw IllegalStateException("Content found after the end of file")
            }
            ByteArrayInputStream(data).use { dataStream ->
                return readProfileData(dataStream, apkName, count)
            }
        }

        /**
         * Reads all headers first, in the headers-first layout that buildProfileBytes writes for
         * P. Then come each profile's hot method region, class deltas and flag bitmap. Every
         * profile starts with empty class ids and methods, and an empty body returns an empty
         * array.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readProfileData(input: ByteArrayInputStream, apkName: String, count: Int): Array<DexProfile> {
            if (input.available() == 0) {
                return arrayOf()
            }
            val profiles = arrayOfNulls<DexProfile>(count)
            for (i in 0 until count) {
                val nameLength = Encoding.readUInt16(input)
                val classSetSize = Encoding.readUInt16(input)
                val hotMethodRegionSize = Encoding.readUInt(input, 4)
                val dexChecksum = Encoding.readUInt(input, 4)
                val numMethodIds = Encoding.readUInt(input, 4)
                profiles[i] = DexProfile(apkName,
                    String(Encoding.readBytes(input, nameLength), StandardCharsets.UTF_8),
                    dexChecksum, classSetSize, hotMethodRegionSize.toInt(), numMethodIds.toInt(),
                    IntArray(classSetSize), TreeMap())
            }
            for (i in 0 until count) {
                val profile = profiles[i]!!
                // The hot method region is bounded by counting remaining bytes: available() on
                // this in-memory stream is the number of bytes left. Example: with 100 bytes left
                // and a 12-byte region, parsing stops when 88 remain.
                val regionEnd = input.available() - profile.hotMethodRegionSize
                var methodIndex = 0
                val methods = profile.methods
                // Method indices are stored as deltas, like class ids, and each hot method is
                // recorded with flag 1.
                while (input.available() > regionEnd) {
                    methodIndex += Encoding.readUInt16(input)
                    methods[methodIndex] = 1
                    // Skip the inline caches of the method
                    var inlineCacheCount = Encoding.readUInt16(input)
                    while (inlineCacheCount > 0) {
                        Encoding.readUInt16(input)
                        // A dex count of 6 or 7 has no per-dex entries after it. Any other count
                        // is followed by that many entries, each of one byte, a 1-byte class count
                        // and 2 bytes per class.
                        var dexCount = Encoding.readUInt(input, 1).toInt()
                        if (dexCount != 6 && dexCount != 7) {
                            while (dexCount > 0) {
                                Encoding.readUInt(input, 1)
                                var classCount = Encoding.readUInt(input, 1).toInt()
                                while (classCount > 0) {
                                    Encoding.readUInt16(input)
                                    classCount--
                                }
                                dexCount--
                            }
                        }
                        inlineCacheCount--
                    }
                }
                // The loop stops once the region end is reached or passed, so ending anywhere
                // other than exactly on it means the entries overran the declared region size.
                if (input.available() != regionEnd) {
                    throw IllegalStateException("Read too much data during profile line parse")
                }
                profile.classIds = readClassDeltas(input, profile.classSetSize)
                val numMethodIds = profile.numMethodIds
                // The bitmap has the same size as in writeMethodFlagBitmap, and BitSet.valueOf
                // reads bits low bit first in each byte, matching how they were set.
                val bitmap = BitSet.valueOf(
                    Encoding.readBytes(input, ((numMethodIds * 2 + 8 - 1) and 7.inv()) / 8))
                // Bitmap flags are ORed with what the hot region set: a hot method with its flag-2
                // bit set ends with 1 | 2 = 3. A method with no bits set gets no entry unless it
                // was hot.
                for (index in 0 until numMethodIds) {
                    var flags = 2
                    if (!bitmap.get(bitmapFlagIndex(2, index, numMethodIds))) {
                        flags = 0
                    }
                    if (bitmap.get(bitmapFlagIndex(4, index, numMethodIds))) {
                        flags = flags or 4
                    }
                    if (flags != 0) {
                        var existing = methods[index]
                        if (existing == null) {
                            existing = 0
                        }
                        methods[index] = flags or existing
                    }
                }
            }
            // Every slot was filled in the first loop, so the cast only drops the nullable element
            // type.
            @Suppress("UNCHECKED_CAST")
            return profiles as Array<DexProfile>
        }
    }

    /**
     * Subclasses receive the loaded MetadataRepo here.
     */
    abstract fun onResult(metadataRepo: MetadataRepo)
    /**
     * Subclasses receive the Throwable reported in place of a MetadataRepo.
     */
    abstract fun onFailure(throwable: Throwable)

}
