/*
 * Gates, formats and queues log lines for writing into files. Each level method builds one message
 * string and hands it to logMessage, with a level number from 0 for verbose to 4 for error.
 * logMessage picks a tag id, reloads the enabled flag from shared preferences at most every two
 * seconds, and builds a timestamped file name and line, which it passes to the async logger.
 * Almost every method steps counter and counter2 by fixed amounts modulo 128, and the parity of
 * the new value decides whether it throws. The init block calls initialize before decodeString,
 * which reads the decode table and offset that initialize sets.
 */
package app.log

import android.content.Context
import android.media.AudioTrack
import android.text.TextUtils
import android.util.Log
import android.view.ViewConfiguration
import b2.CipherState
import b2.StringDecodeState
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Calendar
import java.util.Locale

/**
 * Every member is a static entry point (JvmStatic or JvmField), so Java callers share the single
 * set of counters, flags and tables held here.
 */
object AppLogger {

    /**
     * Cached copy of a boolean preference, written by loadEnabledFlag and read by logMessage;
     * volatile so a reload on one thread is seen by logging threads.
     */
    @JvmField
    @Volatile
    var enabled = false

    // Time of the last reload of the enabled flag
    @JvmField
    var lastTimeMillis = 0L

    /**
     * Must be set before any logMessage call; while it is null, logMessage builds a message with
     * decryptBoundaryValue and throws IllegalStateException instead of logging.
     */
    @JvmField
    @Volatile
    var logger: LogHolder? = null

    /**
     * Lookup table for decodeString; an entry's char code minus decodeOffset gives one output
     * char.
     */
    lateinit var decodeTable: CharArray

    @JvmField
    var decodeOffset = 0

    @JvmField
    var tableEncoded = false

    @JvmField
    var tableReady = false

    /**
     * decryptBoundaryValue clones this and indexes keys 0 through 17, so it needs at least 18
     * entries to decode anything.
     */
    lateinit var keySchedule: IntArray

    /**
     * counter and counter2 feed each other: a method adds a constant to one, stores the result
     * modulo 128 in the other, and often branches on whether the sum is even.
     */
    @JvmField
    var counter = 0

    @JvmField
    var counter2 = 1

    /**
     * Name of the boolean preference read by loadEnabledFlag; set once in init and interned.
     */
    @JvmField
    val prefKey: String

    init {
        initialize()
        val maxVolume = AudioTrack.getMaxVolume()
        // The sign of the maximum volume is -1, 0 or 1, so shift is 129, 128 or 127; a positive
        // maximum gives 127.
        val shift = 128 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
        val out = arrayOfNulls<Any>(1)
        decodeString("", shift, out)
        prefKey = (out[0] as String).intern()
        // counter2 starts at 1, so this leaves counter at (1 + 23) % 128 = 24.
        counter = (counter2 + 23) % 128
    }

    /**
     * Returns the cached flag without reading preferences. From the start state (counter 24,
     * counter2 1): step = 84, so counter becomes 84. Then step2 = 179, so counter2 becomes 51, and
     * 179 is odd, so no exception is thrown.
     */
    @JvmStatic
    fun isEnabled(): Boolean {
        val step = counter2 + 83
        counter = step % 128
        val result = enabled
        val step2 = counter + 95
        counter2 = step2 % 128
        if (step2 % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Sets the table, offset and flags that decodeString checks. It has to run before any
     * decodeString call, which is why init calls it first.
     */
    @JvmStatic
    fun initialize() {
        tableEncoded = true
        decodeTable = charArrayOf()
        tableReady = true
        decodeOffset = 135
        keySchedule = intArrayOf()
    }

    /**
     * Reads the preferences file whose name decodeString yields and copies the boolean stored
     * under prefKey into enabled, using false when it is absent. logMessage calls this whenever
     * the two-second reload window has passed.
     */
    @JvmStatic
    fun loadEnabledFlag(context: Context) {
        val step = counter + 65
        counter2 = step % 128
        val minVolume = AudioTrack.getMinVolume()
        // Same sign trick as in init, but offset by 127: a zero minimum volume gives shift 127, a
        // positive one 128.
        val shift = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 127
        val out = arrayOfNulls<Any>(1)
        decodeString("", shift, out)
        val logSharedPrefsName = out[0] as String
        val preferences = context.getSharedPreferences(logSharedPrefsName.intern(), Context.MODE_PRIVATE)
        enabled = preferences.getBoolean(prefKey, false)
        val step2 = counter2 + 43
        counter = step2 % 128
        // The throw comes after enabled is written, so the flag is updated even when the parity
        // check fails.
        if (step2 % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * The formatted text goes to logMessage as level 0. How fmt and args combine is left to
     * StringDecryptor.format.
     */
    @JvmStatic
    fun logVerbose(tag: LogTag?, fmt: String?, vararg args: Any?) {
        val step = counter2 + 7
        counter = step % 128
        logMessage(0, tag, StringDecryptor.format(fmt, *args))
    }

    /**
     * Both branches make the same call, so the parity of step does not change the output, only
     * counter.
     */
    @JvmStatic
    fun logDebug(tag: LogTag?, fmt: String?, vararg args: Any?) {
        val step = counter2 + 103
        counter = step % 128
        if (step % 2 != 0) {
            logMessage(1, tag, StringDecryptor.format(fmt, *args))
        } else {
            logMessage(1, tag, StringDecryptor.format(fmt, *args))
        }
    }

    /**
     * Level 2. counter2 is stepped before and after the call, so logMessage sees the first update.
     */
    @JvmStatic
    fun logInfo(tag: LogTag?, fmt: String?, vararg args: Any?) {
        counter2 = (counter + 19) % 128
        logMessage(2, tag, StringDecryptor.format(fmt, *args))
        counter2 = (counter + 123) % 128
    }

    /**
     * Level 3. The parity throw happens after logMessage returns, so the line is already queued
     * when it fires.
     */
    @JvmStatic
    fun logWarning(tag: LogTag?, fmt: String?, vararg args: Any?) {
        counter = (counter2 + 79) % 128
        logMessage(3, tag, StringDecryptor.format(fmt, *args))
        val step = counter2 + 71
        counter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun logError(tag: LogTag?, fmt: String?, vararg args: Any?) {
        val step = counter2 + 125
        counter = step % 128
        logMessage(4, tag, StringDecryptor.format(fmt, *args))
        counter = (counter2 + 109) % 128
    }

    /**
     * The stack trace is appended straight after the normalized text with no separator, then
     * logged at level 0. A null throwable logs the text alone and leaves counter unchanged.
     */
    @JvmStatic
    fun logVerboseThrowable(tag: LogTag?, fmt: String?, t: Throwable?) {
        val sb = StringBuilder(StringDecryptor.normalize(fmt))
        if (t != null) {
            val step = counter2 + 67
            counter = step % 128
            if (step % 2 != 0) {
                // In this branch the trace is appended, but the exception is thrown before
                // logMessage runs, so nothing is logged.
                sb.append(Log.getStackTraceString(t))
                throw NullPointerException()
            }
            sb.append(Log.getStackTraceString(t))
            counter = (counter2 + 57) % 128
        }
        logMessage(0, tag, sb.toString())
    }

    @JvmStatic
    fun logDebugThrowable(tag: LogTag?, fmt: String?, t: Throwable?) {
        val sb = StringBuilder(StringDecryptor.normalize(fmt))
        if (t != null) {
            val step = counter2 + 71
            counter = step % 128
            if (step % 2 != 0) {
                sb.append(Log.getStackTraceString(t))
                throw NullPointerException()
            }
            sb.append(Log.getStackTraceString(t))
            counter = (counter2 + 59) % 128
        }
        logMessage(1, tag, sb.toString())
    }

    /**
     * Unlike the other throwable methods, this one does its parity checks on counter and writes
     * counter2. A final check runs even when t is null.
     */
    @JvmStatic
    fun logInfoThrowable(tag: LogTag?, fmt: String?, t: Throwable?) {
        val sb = StringBuilder(StringDecryptor.normalize(fmt))
        if (t != null) {
            val step = counter + 47
            counter2 = step % 128
            if (step % 2 == 0) {
                sb.append(Log.getStackTraceString(t))
                throw NullPointerException()
            }
            sb.append(Log.getStackTraceString(t))
        }
        logMessage(2, tag, sb.toString())
        val step = counter + 65
        counter2 = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun logWarningThrowable(tag: LogTag?, fmt: String?, t: Throwable?) {
        val sb = StringBuilder(StringDecryptor.normalize(fmt))
        if (t != null) {
            val step = counter + 33
            counter2 = step % 128
            if (step % 2 == 0) {
                sb.append(Log.getStackTraceString(t))
                throw NullPointerException()
            }
            sb.append(Log.getStackTraceString(t))
            counter2 = (counter + 91) % 128
        }
        logMessage(3, tag, sb.toString())
    }

    @JvmStatic
    fun logErrorThrowable(tag: LogTag?, fmt: String?, t: Throwable?) {
        val sb = StringBuilder(StringDecryptor.normalize(fmt))
        if (t != null) {
            val step = counter2 + 35
            counter = step % 128
            if (step % 2 != 0) {
                sb.append(Log.getStackTraceString(t))
                throw NullPointerException()
            }
            sb.append(Log.getStackTraceString(t))
            counter = (counter2 + 9) % 128
        }
        logMessage(4, tag, sb.toString())
    }

    /**
     * Central path for every level method. A null logger throws, a negative level is dropped, and
     * a line is written only when both the config's flag and the cached preference flag are set.
     * Write failures that raise GeneralSecurityException or IOException are printed and swallowed
     * rather than passed to the caller.
     */
    @JvmStatic
    fun logMessage(level: Int, tag: LogTag?, msg: String?) {
        val start = counter
        counter2 = (start + 35) % 128
        var id: String?
        if (tag == null) {
            counter2 = (start + 61) % 128
            id = null
        } else {
            id = tag.value
        }
        val step = start + 1
        counter2 = step % 128
        // The parity check uses counter as read on entry: with counter 24, step is 25, which is
        // odd, so execution goes on.
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        if (logger != null) {
            val step2 = counter + 41
            counter2 = step2 % 128
            if (step2 % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            val holder = logger!!
            // These parity checks use LogConfig's own counters, so logging also advances
            // LogConfig's state.
            val configStep = LogConfig.counter2 + 103
            var configCounter = configStep % 128
            LogConfig.counter = configCounter
            if (configStep % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            configCounter += 25
            LogConfig.counter2 = configCounter % 128
            if (level < 0) {
                return
            }
            // TextUtils.isEmpty treats both null and "" as empty, so a tag whose value is empty
            // also falls back to config.label.
            if (TextUtils.isEmpty(id)) {
                val config = holder.config
                val defaultStep = LogConfig.counter + 75
                LogConfig.counter2 = defaultStep % 128
                if (defaultStep % 2 == 0) {
                    throw NullPointerException()
                }
                id = config.label
            }
            val reloadStep = LogConfig.counter + 123
            val reloadCounter = reloadStep % 128
            LogConfig.counter2 = reloadCounter
            val reloadStep2 = reloadCounter + 85
            LogConfig.counter = reloadStep2 % 128
            if (reloadStep2 % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            // Reload the enabled flag at most every 2 seconds
            if (Calendar.getInstance().timeInMillis - lastTimeMillis > 2000L) {
                // A second Calendar reading is stored, so the next window starts from the reload
                // time, not from the comparison.
                lastTimeMillis = Calendar.getInstance().timeInMillis
                loadEnabledFlag(holder.config.getContext())
            }
            val config = holder.config
            val enabledStep = LogConfig.counter2 + 79
            LogConfig.counter = enabledStep % 128
            if (enabledStep % 2 != 0) {
                throw NullPointerException()
            }
            if (config.enabled && enabled) {
                val timestamp = System.currentTimeMillis()
                val fileCounter = LogConfig.counter2
                LogConfig.counter = (fileCounter + 41) % 128
                val fileFormats = holder.config.formats
                LogConfig.counter = (fileCounter + 31) % 128
                // Both flags were already checked, so a null formats object here ends in a
                // NullPointerException rather than a skipped line.
                val formats = fileFormats!!
                LogFormats.counter2 = (LogFormats.counter + 75) % 128
                val date = formats.date
                // The shared date object is set to the same timestamp before each format call, so
                // the file name and the line carry one instant.
                date.get().time = timestamp
                val timestampPart = formats.fileDateFormat.get().format(date.get())
                val prefixOut = arrayOfNulls<Any>(1)
                LogFormats.decode(intArrayOf(), "", prefixOut)
                // The file name is the decoded prefix followed by the file-date text, so lines
                // whose dates format alike go to the same file.
                val logFileName = (prefixOut[0] as String).intern() + timestampPart
                LogFormats.counter2 = (LogFormats.counter + 57) % 128

                val lineCounter = LogConfig.counter2
                LogConfig.counter = (lineCounter + 41) % 128
                val lineFormats = holder.config.formats
                LogConfig.counter = (lineCounter + 31) % 128
                val lineFormatter = lineFormats!!
                // The level number picks the level name, so valid levels are 0 through 4 and a
                // larger one depends on what STRINGS holds at that index.
                val levelName = StringTableHolder.STRINGS.get(level) as String
                LogFormats.counter2 = (LogFormats.counter + 123) % 128
                val lineDate = lineFormatter.date
                lineDate.get().time = timestamp
                val timeAndThreadPart = lineFormatter.timeFormat.get().format(lineDate.get())
                // Arguments are passed in order: time text, process id, thread id, level name, tag
                // id and message. lineFormat decides which of them appear and where.
                val formattedMsg = String.format(
                    Locale.ENGLISH,
                    lineFormatter.lineFormat,
                    timeAndThreadPart,
                    android.os.Process.myPid(),
                    android.os.Process.myTid(),
                    levelName,
                    id,
                    msg
                )
                val formatStep = LogFormats.counter2 + 99
                LogFormats.counter = formatStep % 128
                if (formatStep % 2 != 0) {
                    throw NullPointerException()
                }
                if (level == 4) {
                    counter = (counter2 + 99) % 128
                }
                try {
                    val asyncLogger: AsyncLogger = Constants.asyncLogger
                    val context = holder.config.getContext()
                    // The config's initialize runs before its size limit, limit and folder name
                    // are read for the enqueue.
                    holder.config.initialize()
                    asyncLogger.enqueue(
                        context,
                        logFileName,
                        formattedMsg,
                        holder.config.getMaxFileSize(),
                        holder.config.getLimit(),
                        holder.config.getFolderName()
                    )
                    return
                } catch (e: GeneralSecurityException) {
                    e.printStackTrace()
                    return
                } catch (e: IOException) {
                    e.printStackTrace()
                    return
                }
            }
            return
        }
        // Reached only when logger is null. The length comes from the fling velocity shifted right
        // by 16 plus 59, so any velocity below 65536 gives 59 chars.
        val out = arrayOfNulls<Any>(1)
        decryptBoundaryValue(intArrayOf(), (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 59, out)
        val message = (out[0] as String).intern()
        throw IllegalStateException(message)
    }

    /**
     * Builds the output back to front: output char i comes from encoded byte (length - 1 - i).
     * That byte plus shift indexes the table, and the table char minus decodeOffset is the result.
     * For three bytes, output 0 reads byte 2 and output 2 reads byte 0. The result goes in out[0].
     */
    @JvmStatic
    fun decodeString(encoded: String, shift: Int, out: Array<Any?>) {
        val bytes = encoded.toByteArray(charset(""))
        val decoded = synchronized(StringDecodeState.lock) {
            val table = decodeTable
            val offset = decodeOffset
            // The tableReady check comes before any table access; whatever tableEncoded holds, a
            // table that is not ready ends in a NullPointerException.
            if (!tableReady) {
                if (tableEncoded) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            // Length and index live in StringDecodeState, so the lock must be held for the whole
            // loop or concurrent decodes would corrupt each other's position.
            StringDecodeState.length = bytes.size
            val chars = CharArray(StringDecodeState.length)
            StringDecodeState.index = 0
            while (StringDecodeState.index < StringDecodeState.length) {
                val index = StringDecodeState.index
                val last = StringDecodeState.length - 1
                // bytes are signed, so a byte plus shift must still land inside the table; with
                // shift 127, byte -127 maps to entry 0.
                chars[index] = (table[bytes[last - index] + shift].code - offset).toChar()
                StringDecodeState.index = index + 1
            }
            String(chars)
        }
        out[0] = decoded
    }

    /**
     * Reads input in pairs of ints, each split into two 16-bit chars. Every pair goes through 16
     * Feistel-style rounds with a final swap, followed by whitening with keys 16 and 17. Four
     * chars come out per pair, and the result is cut to length chars.
     */
    @JvmStatic
    fun decryptBoundaryValue(input: IntArray, length: Int, out: Array<Any?>) {
        val decoded = synchronized(CipherState.lock) {
            val cs = CharArray(4)
            // Two chars per input int, so cs1 holds exactly the output of every pair, and length
            // must not exceed input.size * 2.
            val cs1 = CharArray(input.size shl 1)
            // Work is done on a clone, since updateKeys changes the keys it is given and the
            // stored schedule has to stay the same across calls.
            val keys = keySchedule.clone()
            CipherState.index = 0
            while (true) {
                var position = CipherState.index
                if (position >= input.size) {
                    break
                }
                val first = input[position]
                cs[0] = (first shr 16).toChar()
                val high1 = cs[0]
                cs[1] = first.toChar()
                val low1 = cs[1]
                // The second int of the pair is read at position + 1, so an odd-sized input fails
                // on its last element.
                position++
                val second = input[position]
                cs[2] = (second shr 16).toChar()
                val high2 = cs[2]
                cs[3] = second.toChar()
                val low2 = cs[3]
                CipherState.left = (high1.code shl 16) + low1.code
                CipherState.right = (high2.code shl 16) + low2.code
                CipherState.updateKeys(keys)
                for (round in 0 until 16) {
                    CipherState.left = CipherState.left xor keys[round]
                    CipherState.right = CipherState.round(CipherState.left) xor CipherState.right
                    val swap = CipherState.left
                    CipherState.left = CipherState.right
                    CipherState.right = swap
                }
                // This swap undoes the last round's swap before keys 16 and 17 are applied.
                val swap = CipherState.left
                CipherState.left = CipherState.right
                CipherState.right = swap
                CipherState.right = swap xor keys[16]
                CipherState.left = CipherState.left xor keys[17]
                val left = CipherState.left
                cs[0] = (left ushr 16).toChar()
                cs[1] = left.toChar()
                val right = CipherState.right
                cs[2] = (right ushr 16).toChar()
                cs[3] = right.toChar()
                CipherState.updateKeys(keys)
                val index = CipherState.index
                // CipherState.index moves by 2 ints per block, so target moves by 4 chars: index 0
                // fills chars 0 to 3, index 2 fills 4 to 7.
                val target = index shl 1
                cs1[target] = cs[0]
                cs1[target + 1] = cs[1]
                cs1[target + 2] = cs[2]
                cs1[target + 3] = cs[3]
                CipherState.index = index + 2
            }
            // Only the first length chars are kept, which drops any trailing chars from the last
            // block.
            String(cs1, 0, length)
        }
        out[0] = decoded
    }
}
