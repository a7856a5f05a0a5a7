/*
 * Builds an error event on BaseConfig, tagged with EventSource.Source, that carries two details: a
 * numeric status code and an error-code name.
 */
package app.codec

import common.KeyValuePair
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode

class ProtocolErrorEvent : BaseConfig {
    companion object {
        // Keys of the details passed to the base class, decoded at load time.
        private val CODE: String =
            StringDecoder.decodeWithThreeKeys("", (0xe2ad92f3.toInt() xor KeyMaskProviderD.key()).toChar(), (0xb619714b.toInt() xor XorKeyFour.key()).toChar(), (0xb6197160.toInt() xor XorKeyFour.key()).toChar())
        private val NAME: String = StringDecoder.decodeWithTwoKeys("", (0xc160dc15.toInt() xor XorKeyTwo.key()).toChar(), (0x478fad1f xor XorKeyThree.key()).toChar())
    }
    constructor(statusCode: Int, code: InternalErrorCode) : super(EventSource.Source, arrayOf(KeyValuePair(CODE, statusCode), KeyValuePair(NAME, code.name)))
    /**
     * Without an InternalErrorCode, the name detail holds the integer 0 rather than a name string,
     * so code reading that detail gets a different value type.
     */
    constructor(statusCode: Int) : super(EventSource.Source, arrayOf(KeyValuePair(CODE, statusCode), KeyValuePair(NAME, 0)))
}
