/*
 * Builds a coded-type error record for BaseConfig with three entries: a numeric value, an error
 * code and a count. The two constructors differ only in the code entry. One stores the
 * InternalErrorCode's name as a String, and the other stores the Int 0 under the same key. Code
 * that reads that key can therefore get either type.
 */
package app.codec

import common.KeyValuePair
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode

public class CodedErrorDetails : BaseConfig {


    public constructor(value: Int, code: InternalErrorCode, count: Int) :
            super(ConfigSource.Keys.CODED_TYPE,
                KeyValuePair(VALUE_KEY, value),
                KeyValuePair(CODE_NAME_KEY, code.name),
                KeyValuePair(COUNT_KEY, count))

    /**
     * Use this constructor when there is no InternalErrorCode, so the code entry holds 0 instead
     * of a name.
     */
    public constructor(value: Int, count: Int) :
            super(ConfigSource.Keys.CODED_TYPE,
                KeyValuePair(VALUE_KEY, value),
                KeyValuePair(CODE_NAME_KEY, 0),
                KeyValuePair(COUNT_KEY, count))

    public companion object {

        private val VALUE_KEY: String
        private val CODE_NAME_KEY: String
        private val COUNT_KEY: String

        // All three keys are decoded once, when the companion is first initialized, before either
        // constructor reads them.
        init {
            VALUE_KEY = StringDecoder.decodeTwo("",
                (XorOffset.value() xor 0xb61971c8.toInt()).toChar(),
                (XorSalt.value() xor 0xe2ad92d3.toInt()).toChar())
            CODE_NAME_KEY = StringDecoder.decodeTwo("",
                (XorSalt.value() xor 0xe2ad928b.toInt()).toChar(),
                (XorSeed.value() xor 0xc160dc9d.toInt()).toChar())
            COUNT_KEY = StringDecoder.decodeTwo("",
                (XorMask.value() xor 0x478fada8).toChar(),
                (XorOffset.value() xor 0xb6197166.toInt()).toChar())
        }
    }
}
