/*
 * Builds an API-type error record for BaseConfig from an optional ApiException and an optional
 * integer code, as two key-value pairs: a message entry and a code entry. When a code is given,
 * the message joins a decoded prefix, the code and a decoded suffix, then appends ExceptionText's
 * description of the exception. The code entry holds the name of the exception's error code. The
 * companion builds the keys before any instance uses them.
 */
package app.codec

import common.KeyValuePair
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import java.util.Collections

public class ApiErrorDetails @JvmOverloads constructor(exception: ApiException?, code: Int?=null,) : BaseConfig(ConfigSource.Keys.API_TYPE,
    KeyValuePair(MESSAGE_KEY, (if (code==null) "" else StringDecoder.decodeTwo("",
            (XorSeed.value() xor 0xc160dc8f.toInt()).toChar(),
            (XorMask.value() xor 0x478fad1e).toChar()) + code + StringDecoder.decodeThree("",
            (XorOffset.value() xor 0xb6197131.toInt()).toChar(),
            (XorSalt.value() xor 0xe2ad92b3.toInt()).toChar(),
            (XorSeed.value() xor 0xc160dc9e.toInt()).toChar())) + (exception?.let{ExceptionText.describe(exception)} ?:"")),
    KeyValuePair(CODE_KEY,exception?.errorCode?.name?:"")){

    // Every read returns a new one-entry, read-only map holding EXTRA_KEY with the value 1.
    public override val defaults: Map<String, Number>
        get() = Collections.singletonMap(EXTRA_KEY, 1)

    public companion object{
        private val CODE_KEY: String
        private val MESSAGE_KEY: String
        private val EXTRA_KEY: String
        // Each key is decoded once, when the companion is initialized, from characters that XOR a
        // helper value with a constant.
        init{
            CODE_KEY = StringDecoder.decodeThree("",
                (XorSeed.value() xor 0xc160dc01.toInt()).toChar(),
                (XorOffset.value() xor 0xb61971c8.toInt()).toChar(),
                (XorMask.value() xor 0x478fad1a).toChar())
            MESSAGE_KEY = StringDecoder.decodeTwo("",
                (XorMask.value() xor 0x478fadc5).toChar(),
                (XorMask.value() xor 0x478fad1a).toChar())
            EXTRA_KEY = StringDecoder.decodeThree("",
                (XorSalt.value() xor 0xe2ad9281.toInt()).toChar(),
                (XorSeed.value() xor 0xc160dc4f.toInt()).toChar(),
                (XorSalt.value() xor 0xe2ad92d0.toInt()).toChar())
        }
    }
}
