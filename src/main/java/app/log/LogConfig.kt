/*
 * Holds logging settings: an on/off flag, a label from the app name, a 15 MB size cap, a fixed
 * limit, a state and a folder path. The constructor builds the folder path by running getString,
 * which XORs characters from the companion buffer under a shared lock. initialize hands that path
 * to StringDecryptor.ensureDirectory, so it depends on the constructor having set folderName.
 */
package app.log

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.view.KeyEvent
import android.view.ViewConfiguration
import app.decode.DecodeLock
import java.io.File

class LogConfig(context: Context) {

    private val context: Context
    var enabled: Boolean = false
    var label: String
    private var state: Int = 1
    private val limit: Int = 3
    private var maxFileSize: Long = 15728640L // 15MB
    var formats: LogFormats? = null
    private var folderName: String = ""

    fun getMaxFileSize(): Long = maxFileSize

    fun initialize() {
        StringDecryptor.ensureDirectory(File(folderName))
    }

    fun getFolderName(): String = folderName

    fun getContext(): Context = context

    fun getLimit(): Int = limit

    fun getState(): Int = state

    init {
        // Only the constructor's effects count here, since the instance is not kept.
        StatsCollector()
        label = StringDecryptor.getAppName(context)

        // 解码内置字符串
        val offset = KeyEvent.keyCodeFromString("") + 7
        // The offset, length and key come from platform calls, so the decoded text depends on what
        // those calls return on the device.
        val length = (KeyEvent.getMaxKeyCode() shr 16) + 35
        val key = (Color.blue(0) + 1169).toChar()
        val out = arrayOfNulls<Any>(1)
        getString(key, offset, length, out)
        (out[0] as String).intern()

        // Keeping the application context means a passed Activity is not held.
        this.context = context.applicationContext
        val filesDir = context.filesDir.toString()

        // 解码内置字符串并与文件目录拼接
        val maxVolume = AudioTrack.getMaxVolume()
        val offset2 = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 67
        val length2 = 18 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        val key2 = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
        val out2 = arrayOfNulls<Any>(1)
        getString(key2, offset2, length2, out2)
        // The decoded text goes before filesDir, so the path begins with it.
        folderName = (out2[0] as String).intern() + filesDir
    }

    companion object {
        private val buffer = charArrayOf()

        // Counters that AppLogger steps; counter2 must start odd.
        @JvmField
        var counter = 0

        @JvmField
        var counter2 = 1

        // 从 buffer 的 offset 处取 length 个字符，按位置与 key 异或还原，结果写入 out[0]
        @JvmStatic
        fun getString(
            key: Char,
            offset: Int,
            length: Int,
            out: Array<Any?>
        ) {
            // Decoding holds the lock because the loop index lives in the shared DecodeLock.index,
            // and two threads would otherwise advance the same index.
            val decoded = synchronized(DecodeLock.lock) {
                val cipherText = buffer
                val xorKey = -1010740448654278453L

                val chars = CharArray(length)
                DecodeLock.index = 0

                while (DecodeLock.index < length) {
                    val position = DecodeLock.index
                    // The mask grows with position: at position 0 it is 0, so the first character
                    // is XORed with key alone.
                    val shiftedKey = position * xorKey
                    val charWithShift = cipherText[offset + position].code.toLong() xor shiftedKey
                    val finalChar = charWithShift xor key.code.toLong()
                    // toChar keeps only the low 16 bits, so the upper bits of the 64-bit mask drop
                    // out.
                    chars[position] = finalChar.toInt().toChar()
                    DecodeLock.index = position + 1
                }

                String(chars)
            }

            // The result comes back through out[0], and callers cast it to String.
            out[0] = decoded
        }
    }
}
