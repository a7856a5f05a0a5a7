/*
 * Builds six fixed environment instances at class load from strings recovered by two decoders, and
 * resolves the base URL for outgoing requests from an environment id kept in preferences. The
 * static initializer must call initTables first, because decodeString throws unless the
 * initialized flag is set. getBaseUrl reads the stored id, validates it with checkCode, maps it
 * through findByCode to an EnvironmentType and caches that type's url in cachedUrl, which
 * createRequest then prefixes to paths. Nearly every method also advances the shared counters
 * sequence and cycleIndex and throws at check points where a counter sum has the wrong parity.
 */
package app.keys

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration

import decoding.BlockCipher
import decoding.DecodeState3

import request.RequestBuilder

import com.assaabloy.mobilekeys.api.tsm.Environment

import storage.Preferences

import app.secure.AppContext
import app.secure.StringDecoder

import org.slf4j.Logger

class KeyEnvironment : Environment {
    /**
     * Passes three nulls to the superclass; the companion only uses the four-argument constructor.
     */
    protected constructor() : super(null, null, null)

    /**
     * Forwards name, value, numeric id and label unchanged; the ids given below are 8 through 12
     * and 101.
     */
    constructor(name: String, value: String, id: Int, label: String) : super(name, value, id, label)

    companion object {
        // decipherString clones this per call and reads round keys at indexes 0 to 17 of the
        // clone.
        @JvmField var keyTable: IntArray = intArrayOf()
        // decodeString indexes this with a byte plus its length argument and subtracts charShift
        // from the char it finds.
        @JvmField var charTable: CharArray = charArrayOf()
        @JvmField var charShift: Int = 0
        // decodeString throws NullPointerException whenever initialized is false, whatever ready
        // holds; initTables sets both.
        @JvmField var ready: Boolean = false
        @JvmField var initialized: Boolean = false

        // Rolling counters; an odd value at a check point trips one of the traps below.
        @JvmField var sequence: Int = 1
        // Null or empty means the URL is not yet resolved, so getBaseUrl resolves it again.
        @JvmField var cachedUrl: String? = null

        @JvmField val SANDBOX: KeyEnvironment
        @JvmField val PREVIEW: KeyEnvironment
        @JvmField val TEST: KeyEnvironment
        @JvmField val PRODUCTION: KeyEnvironment
        @JvmField val STAGING: KeyEnvironment
        @JvmField val LEGACY: KeyEnvironment

        // Each update sets one counter to the other plus a constant, modulo 128, so both stay in 0
        // to 127 from their starts of 1 and 0.
        @JvmField var cycleIndex: Int = 0

        init {
            initTables()
            val sharedOut = arrayOfNulls<Any>(1)
            // This label is decoded once and shared by every instance except STAGING; a
            // fading-edge length below 65536 shifts to 0, giving length 51.
            decipherString(intArrayOf(), 51 - (ViewConfiguration.getFadingEdgeLength() shr 16), sharedOut)
            val shared = (sharedOut[0] as String).intern()
            KeyEvent.normalizeMetaState(0)
            KeyEvent.normalizeMetaState(0)
            cachedUrl = null

            // Builds the fixed environments from their decoded names.
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val sandboxNameOut = arrayOfNulls<Any>(1)
            decodeString(
                "",
                128 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                sandboxNameOut,
            )
            val sandboxName = (sandboxNameOut[0] as String).intern()
            val sandboxValueOut = arrayOfNulls<Any>(1)
            decipherString(
                intArrayOf(-1262426170, -267875680),
                3 - TextUtils.lastIndexOf("", '0', 0),
                sandboxValueOut,
            )
            SANDBOX = KeyEnvironment(sandboxName, (sandboxValueOut[0] as String).intern(), 8, shared)

            val previewNameOut = arrayOfNulls<Any>(1)
            decodeString("", (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 127, previewNameOut)
            val previewName = (previewNameOut[0] as String).intern()
            val previewValueOut = arrayOfNulls<Any>(1)
            decodeString("", 127 - (KeyEvent.getMaxKeyCode() shr 16), previewValueOut)
            PREVIEW = KeyEnvironment(previewName, (previewValueOut[0] as String).intern(), 9, shared)

            val testNameOut = arrayOfNulls<Any>(1)
            decipherString(intArrayOf(), TextUtils.lastIndexOf("", '0', 0, 0) + 42, testNameOut)
            val testName = (testNameOut[0] as String).intern()
            val testValueOut = arrayOfNulls<Any>(1)
            // Color.blue(0) is 0, so the length is 127.
            decodeString("", 127 - Color.blue(0), testValueOut)
            TEST = KeyEnvironment(testName, (testValueOut[0] as String).intern(), 10, shared)

            val productionNameOut = arrayOfNulls<Any>(1)
            decipherString(intArrayOf(), TextUtils.indexOf("", '0', 0, 0) + 38, productionNameOut)
            val productionName = (productionNameOut[0] as String).intern()
            val productionValueOut = arrayOfNulls<Any>(1)
            // Color.alpha(0) is 0, so both ints yield four kept chars.
            decipherString(intArrayOf(1874398759, 262260178), 4 - Color.alpha(0), productionValueOut)
            PRODUCTION = KeyEnvironment(productionName, (productionValueOut[0] as String).intern(), 11, shared)

            val stagingNameOut = arrayOfNulls<Any>(1)
            decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 128, stagingNameOut)
            val stagingName = (stagingNameOut[0] as String).intern()
            val stagingValueOut = arrayOfNulls<Any>(1)
            decodeString("", (ViewConfiguration.getJumpTapTimeout() shr 16) + 127, stagingValueOut)
            val stagingValue = (stagingValueOut[0] as String).intern()
            val stagingLabelOut = arrayOfNulls<Any>(1)
            decodeString("", TextUtils.indexOf("", '0') + 128, stagingLabelOut)
            // STAGING is the only instance given its own decoded label instead of the shared one.
            STAGING = KeyEnvironment(stagingName, stagingValue, 12, (stagingLabelOut[0] as String).intern())

            val legacyNameOut = arrayOfNulls<Any>(1)
            decipherString(intArrayOf(), 21 - ImageFormat.getBitsPerPixel(0), legacyNameOut)
            val legacyName = (legacyNameOut[0] as String).intern()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val legacyValueOut = arrayOfNulls<Any>(1)
            decodeString(
                "",
                128 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                legacyValueOut,
            )
            // LEGACY's id of 101 lies outside the 8 to 12 run of the other instances.
            LEGACY = KeyEnvironment(legacyName, (legacyValueOut[0] as String).intern(), 101, shared)

            // On first load sequence is 1, so next is 124, cycleIndex becomes 124 and the even sum
            // passes the check.
            val next = sequence + 123
            cycleIndex = next % 128
            if (next % 2 != 0) {
                52 / 0
            }
        }

        @JvmStatic
        fun initTables() {
            keyTable = intArrayOf()
            ready = true
            charTable = charArrayOf()
            initialized = true
            charShift = 49
        }

        @JvmStatic
        fun findByCode(code: Int): EnvironmentType {
            checkCode(code)
            if (code < 8) {
                sequence = (cycleIndex + 45) % 128
                return EnvironmentType.FALLBACK
            }
            // Returns the first constant whose code matches, so with duplicate codes the earlier
            // declared one wins.
            for (candidate in EnvironmentType.values()) {
                if (candidate.code == code) {
                    cycleIndex = (sequence + 21) % 128
                    return candidate
                }
            }
            return EnvironmentType.FALLBACK
        }

        @JvmStatic
        fun createRequest(path: String): RequestBuilder {
            val builder = RequestBuilder()
            builder.setPath(getBaseUrl() + path)
            cycleIndex = (sequence + 87) % 128
            return builder
        }

        @JvmStatic
        fun getStoredEnvironmentId(): Int {
            sequence = (cycleIndex + 3) % 128
            val keyOut = arrayOfNulls<Any>(1)
            decodeString("", 127 - Color.blue(0), keyOut)
            val key = (keyOut[0] as String).intern()
            AppContext.stateFlag = (AppContext.stateIndex + 15) % 128
            val appContext = AppContext.instance
            val logger: Logger = AppContext.logger()
            val builder = StringBuilder()
            // A touch slop below 256 shifts to 0, so the seed byte is 10.
            val seed = (10 - (ViewConfiguration.getTouchSlop() shr 8)).toByte()
            val prefixOut = arrayOfNulls<Any>(1)
            StringDecoder.decodeChars(5 - Gravity.getAbsoluteGravity(0, 0), seed, "", prefixOut)
            val message = builder.append((prefixOut[0] as String).intern()).append(key)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val suffixOut = arrayOfNulls<Any>(1)
            StringDecoder.decodePair(
                "",
                22 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                suffixOut,
            )
            logger.debug(message.append((suffixOut[0] as String).intern()).toString())
            AppContext.stateFlag = (AppContext.stateIndex + 35) % 128
            val preferences: Preferences = appContext.preferences()
            AppContext.stateFlag = (AppContext.stateIndex + 11) % 128
            // The -1 default later reaches checkCode in getBaseUrl, which rejects negative codes
            // with IllegalStateException.
            val storedId = preferences.getInt(key, -1)
            StringDecoder.counterNext = (StringDecoder.counter + 91) % 128
            AppContext.stateIndex = (AppContext.stateFlag + 81) % 128
            val next = cycleIndex + 3
            sequence = next % 128
            // Here the check fails on an even sum, the reverse of most other check points.
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return storedId
        }

        @JvmStatic
        fun checkCode(code: Int) {
            val current = sequence
            cycleIndex = (current + 3) % 128
            if (code >= 0) {
                val next = current + 63
                cycleIndex = next % 128
                if (next % 2 != 0) {
                    2 / 0
                }
                return
            }
            val minVolume = AudioTrack.getMinVolume()
            val messageOut = arrayOfNulls<Any>(1)
            decipherString(
                intArrayOf(),
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 43,
                messageOut,
            )
            throw IllegalStateException((messageOut[0] as String).intern())
        }

        // Resolves the base URL of the stored environment once and caches it.
        @JvmStatic
        fun getBaseUrl(): String {
            val existing = cachedUrl
            if (existing != null) {
                sequence = (cycleIndex + 93) % 128
            }
            if (existing.isNullOrEmpty()) {
                sequence = (cycleIndex + 89) % 128
                // The stored id is checked before lookup, so a missing preference (-1) fails here
                // rather than falling back.
                val code = getStoredEnvironmentId()
                checkCode(code)
                cycleIndex = (sequence + 87) % 128
                val environment = findByCode(code)
                // These steps advance EnvironmentType's own pair of counters; the two parity
                // checks after them test first and second.
                val first = EnvironmentType.counterA + 61
                EnvironmentType.counterB = first % 128
                val second = EnvironmentType.counterB + 71
                EnvironmentType.counterA = second % 128
                val target = environment.environment
                if (second % 2 != 0) {
                    // On an odd second sum url() is still called, then NullPointerException is
                    // thrown.
                    target.url()
                    throw NullPointerException()
                }
                val url = target.url()
                if (first % 2 == 0) {
                    51 / 0
                }
                cachedUrl = url
                cycleIndex = (sequence + 77) % 128
            }
            val next = sequence + 43
            cycleIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            val current = cachedUrl
            // Reaching the throw below means url() returned an empty string, since a null or empty
            // cache was resolved above.
            if (current != null && current.isNotEmpty()) {
                cycleIndex = (sequence + 125) % 128
                return current
            }
            val maxVolume = AudioTrack.getMaxVolume()
            val messageOut = arrayOfNulls<Any>(1)
            decipherString(
                intArrayOf(),
                44 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                messageOut,
            )
            throw IllegalStateException((messageOut[0] as String).intern())
        }

        @JvmStatic
        fun decodeString(enc: String, length: Int, out: Array<Any?>) {
            val bytes = enc.toByteArray(charset(""))
            val result = synchronized(DecodeState3.lock) {
                val table = charTable
                val shift = charShift
                if (!initialized) {
                    if (ready) {
                        throw NullPointerException()
                    }
                    throw NullPointerException()
                }
                DecodeState3.length = bytes.size
                val chars = CharArray(DecodeState3.length)
                DecodeState3.position = 0
                while (DecodeState3.position < DecodeState3.length) {
                    val position = DecodeState3.position
                    chars[position] = (
                        table[bytes[DecodeState3.length - 1 - position] + length].toInt() - shift
                    ).toChar()
                    DecodeState3.position = position + 1
                }
                String(chars)
            }
            out[0] = result
        }

        @JvmStatic
        fun decipherString(data: IntArray, length: Int, out: Array<Any?>) {
            // Under BlockCipher.lock, turns each pair of ints into a 64-bit block and runs it
            // through a 16-round Feistel pass. data needs an even size, since index + 1 is read,
            // and the output holds two chars per int; length then cuts the result, e.g. length 4
            // keeps one pair's four chars.
            val result = synchronized(BlockCipher.lock) {
                val block = charArrayOf(
                    0.toChar(), 0.toChar(), 0.toChar(), 0.toChar(),
                )
                val output = CharArray(data.size shl 1)
                // Works on a copy, so keyTable itself is never handed to BlockCipher.init.
                val keySchedule = keyTable.clone()
                BlockCipher.index = 0
                while (BlockCipher.index < data.size) {
                    val value = data[BlockCipher.index]
                    val high = (value shr 16).toChar()
                    block[0] = high
                    val low = value.toChar()
                    block[1] = low
                    val value2 = data[BlockCipher.index + 1]
                    val high2 = (value2 shr 16).toChar()
                    block[2] = high2
                    val low2 = value2.toChar()
                    block[3] = low2
                    // left and right hold the block's upper and lower 32-bit halves.
                    BlockCipher.left = (high.toInt() shl 16) + low.toInt()
                    BlockCipher.right = (high2.toInt() shl 16) + low2.toInt()

                    BlockCipher.init(keySchedule)
                    for (round in 0 until 16) {
                        BlockCipher.left = BlockCipher.left xor keySchedule[round]
                        // Each round XORs a round key into left, mixes it into right, then swaps
                        // the halves.
                        BlockCipher.right = BlockCipher.mix(BlockCipher.left) xor BlockCipher.right
                        val swap = BlockCipher.left
                        BlockCipher.left = BlockCipher.right
                        BlockCipher.right = swap
                    }

                    // This swap undoes the last round's swap before whitening with round keys 16
                    // and 17.
                    val swap = BlockCipher.left
                    BlockCipher.left = BlockCipher.right
                    BlockCipher.right = swap
                    BlockCipher.right = BlockCipher.right xor keySchedule[16]
                    BlockCipher.left = BlockCipher.left xor keySchedule[17]

                    // Each 32-bit half is split into two chars, upper 16 bits first.
                    block[0] = (BlockCipher.left ushr 16).toChar()
                    block[1] = BlockCipher.left.toChar()
                    block[2] = (BlockCipher.right ushr 16).toChar()
                    block[3] = BlockCipher.right.toChar()

                    // The schedule is passed to BlockCipher.init again after every block as well
                    // as before it.
                    BlockCipher.init(keySchedule)

                    val write = BlockCipher.index shl 1
                    output[write] = block[0]
                    output[write + 1] = block[1]
                    output[write + 2] = block[2]
                    output[write + 3] = block[3]
                    BlockCipher.index += 2
                }
                String(output, 0, length)
            }
            out[0] = result
        }
    }
}
