package app.lorvotor

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.decode.DecodeState
import app.support.ReaderUtil
import app.transform.ByteTransformer
import com.assaabloy.mobilekeys.api.MobileKey
import java.nio.charset.Charset
import kotlin.math.sign

class ScanResponseUtil(mobileKey: MobileKey) {
    val identifier: String

    init {
        var verified: Boolean
        if (mobileKey.getAdditionalMetadata(17) != null) {
            val s = getString(mobileKey.getAdditionalMetadata(17))
            val bitsPerPixel = ImageFormat.getBitsPerPixel(0)
            verified = true
            val shift = 2 - Color.red(0)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val offset = 80 - packedPositionForChild.sign
            val out = arrayOfNulls<Any>(1)
            deobfuscate(1 - bitsPerPixel, "", shift, offset, out)
            // In Kotlin, != on strings compares contents, so intern has no effect on the result.
            if (s != (out[0] as String).intern()) {
                verified = false
            }
        } else {
            verified = false
        }
        writeBytes(mobileKey.getAdditionalMetadata(13), verified)
        writeBytes(mobileKey.getAdditionalMetadata(14), verified)
        val additionalMetadata = mobileKey.getAdditionalMetadata(12)
        // Counter update: when stepCounter is 0, step1 is 125 and stepState becomes 125.
        val step1 = stepCounter + 125
        stepState = step1 % 128
        val parity1 = step1 % 2
        if (additionalMetadata != null) {
            ByteTransformer.decodeUtf8(additionalMetadata)
            val step2 = stepState + 77
            stepCounter = step2 % 128
            val parity2 = step2 % 2
        }
        val additionalMetadata1 = mobileKey.getAdditionalMetadata(15)
        val step3 = stepCounter + 115
        stepState = step3 % 128
        val parity3 = step3 % 2
        // getString returns an empty string for a null array, so a key without entry 15 gets an
        // empty identifier.
        val s = getString(additionalMetadata1)
        val step4 = stepCounter + 73
        stepState = step4 % 128
        // The constructor finishes only when stepCounter + 73 is odd. With stepCounter 0, step4 is
        // 73, which is odd, so identifier is assigned.
        if (step4 % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        identifier = s
    }

    companion object {
        @JvmField
        var charOffset = 33

        // counters driving the branch checks
        @JvmField
        var stepCounter = 0

        @JvmField
        var stepState = 0

        @JvmStatic
        fun writeBytes(bytes: ByteArray?, verified: Boolean) {
            // A null array returns at once and leaves both counters unchanged.
            if (bytes == null) return
            val step = stepCounter + 111
            var next = step % 128
            stepState = next
            val parity = step % 2
            if (verified) {
                next += 95
                stepCounter = next % 128
                val parity1 = next % 2
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val key = (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 5
                val out = arrayOfNulls<Any>(1)
                ReaderUtil.decryptLiteral(intArrayOf(), key, out)
                // Charset.forName throws if the decoded name is not a supported charset.
                val charset: Charset = Charset.forName((out[0] as String).intern())
                String(bytes, charset)
                val step1 = ReaderUtil.stepCounter + 67
                ReaderUtil.stepState = step1 % 128
                val parity2 = step1 % 2
                val step2 = stepState + 69
                stepCounter = step2 % 128
                // Here the verified branch throws when step2 is odd. The unverified branch below
                // throws when its step2 is even.
                if (step2 % 2 != 0) {
                    throw NullPointerException()
                }
                return
            }
            val key = (Color.rgb(0, 0, 0) + 16777267).toByte()
            val length = TextUtils.getOffsetAfter("", 0) + 9
            val out = arrayOfNulls<Any>(1)
            ReaderUtil.decodeText(length, key, "", out)
            val charset: Charset = Charset.forName((out[0] as String).intern())
            String(bytes, charset)
            val step1 = ReaderUtil.stepState + 21
            ReaderUtil.stepCounter = step1 % 128
            val parity1 = step1 % 2
            val step2 = stepState + 73
            stepCounter = step2 % 128
            if (step2 % 2 == 0) {
                return
            }
            throw ArithmeticException("/ by zero")
        }

        @JvmStatic
        fun getString(bytes: ByteArray?): String {
            val step = stepState + 109
            stepCounter = step % 128
            val parity = step % 2
            // Each byte is formatted on its own, so the output grows with the array length.
            if (bytes != null) {
                val builder = StringBuilder()
                for (b in bytes) {
                    val step1 = stepCounter + 47
                    stepState = step1 % 128
                    val parity1 = step1 % 2
                    val args = arrayOfNulls<Any>(1)
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val length = 5 - elapsedRealtimeNanos.sign
                    // Any touch slop below 256 shifts to 0, giving shift 4.
                    val shift = 4 - (ViewConfiguration.getTouchSlop() shr 8)
                    val elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos()
                    val offset = 97 - elapsedRealtimeNanos1.sign
                    val out = arrayOfNulls<Any>(1)
                    deobfuscate(length, "", shift, offset, out)
                    val format = (out[0] as String).intern()
                    // Masking with 0xFF turns a signed byte into 0 to 255, so byte -1 is formatted
                    // as 255.
                    args[0] = b.toInt() and 0xFF
                    builder.append(String.format(format, *args))
                    val step2 = stepState + 77
                    stepCounter = step2 % 128
                    val parity2 = step2 % 2
                }
                return builder.toString()
            }
            return ""
        }

        @JvmStatic
        fun resetKey() {
            charOffset = 33
        }

        @JvmStatic
        fun deobfuscate(length: Int, input: String, shift: Int, offset: Int, out: Array<Any?>) {
            val chars = input.toCharArray()
            // DecodeState.index, value and count are shared static state, so the lock keeps
            // concurrent calls from overwriting each other's loop state.
            val result = synchronized(DecodeState.lock) {
                val buffer = CharArray(length)
                DecodeState.index = 0
                while (DecodeState.index < length) {
                    DecodeState.value = chars[DecodeState.index].code
                    buffer[DecodeState.index] =
                        (DecodeState.value + offset).toChar()
                    buffer[DecodeState.index] =
                        (buffer[DecodeState.index].code - charOffset).toChar()
                    DecodeState.index++
                }
                // rotate the decoded characters left by the shift
                if (shift > 0) {
                    DecodeState.count = shift
                    val helper = CharArray(length)
                    System.arraycopy(buffer, 0, helper, 0, length)
                    // The first copy moves the leading shift characters to the end, and the second
                    // moves the rest to the front. For example, "abc" with shift 1 becomes "bca".
                    System.arraycopy(
                        helper,
                        0,
                        buffer,
                        length - DecodeState.count,
                        DecodeState.count
                    )
                    System.arraycopy(
                        helper,
                        DecodeState.count,
                        buffer,
                        0,
                        length - DecodeState.count
                    )
                }
                String(buffer)
            }
            out[0] = result
        }

        /**
         * stepState is first set to 1, and the last step overwrites it. With stepCounter at 0,
         * step is 73, so stepState ends at 73.
         */
        init {
            stepState = 1
            resetKey()
            ViewConfiguration.getScrollDefaultDelay()
            AndroidCharacter.getMirror('0')
            ViewConfiguration.getEdgeSlop()
            val step = stepCounter + 73
            stepState = step % 128
            val parity = step % 2
        }
    }
}
