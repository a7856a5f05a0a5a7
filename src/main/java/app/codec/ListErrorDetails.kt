/*
 * Wraps a list of names as a list-type BaseConfig record with one entry. The entry's key is
 * decoded each time an instance is built.
 */
package app.codec

import common.KeyValuePair

public class ListErrorDetails(names: List<String>) : BaseConfig(ConfigSource.Keys.LIST_TYPE, KeyValuePair<List<String>>(
    StringDecoder.decodeThree("",
        (XorSeed.value() xor 0xc160dc74.toInt()).toChar(),
        (XorOffset.value() xor 0xb6197169.toInt()).toChar(),
        (XorMask.value() xor 0x478fad19).toChar()),
    names)) {


    public companion object {
        /**
         * This field is static for Java callers and is decoded apart from the key that the
         * constructor uses.
         */
        @JvmField
        public val DEFAULT_KEY: String = StringDecoder.decodeTwo("",
            (XorSeed.value() xor 0xc160dc89.toInt()).toChar(),
            (XorMask.value() xor 0x478fad19).toChar())
    }
}
