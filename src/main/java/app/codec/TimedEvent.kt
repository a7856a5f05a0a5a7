/*
 * Holds one reported event: name, value and elapsed milliseconds. It passes them to BaseConfig
 * under Kind.DEFAULT as three key/value pairs, and the first pair's value is a decoded prefix with
 * the name appended. toString builds a labelled text in the order prefix, name, separator, value,
 * separator, elapsed time. The companion object exposes three decoded labels.
 */
package app.codec

import common.KeyValuePair
import kotlinx.coroutines.o_2

// Error event used for reporting.
class TimedEvent(private val name: String, private val value: String, private val elapsedMillis: Long) : BaseConfig(ConfigSource.Kind.DEFAULT,
    KeyValuePair(StringDecoder.decode("", (KeyMaskProviderA.nextMask() xor 0xc160dcf9.toInt()).toChar(), (CharKeyProviderA.nextChar() xor 0x478fad1b).toChar()), StringDecoder.decode("", (KeyMaskProviderD.nextMask() xor 0xe2ad9221.toInt()).toChar(), (CharKeyProviderB.nextChar() xor 0xb619716d.toInt()).toChar(), (0xb6197163.toInt() xor CharKeyProviderB.nextChar()).toChar()) + name),
    KeyValuePair(StringDecoder.decode("", (CharKeyProviderA.nextChar() xor 0x478fadfb).toChar(), (KeyMaskProviderA.nextMask() xor 0xc160dc9c.toInt()).toChar()), value),
    KeyValuePair(StringDecoder.decode("", (CharKeyProviderB.nextChar() xor 0xb61971f4.toInt()).toChar(), (0x478fad1e xor CharKeyProviderA.nextChar()).toChar()), elapsedMillis)
) {

    /**
     * The text comes from the builder returned by o_2.l1, which is seeded with the first decoded
     * label. The fields are appended in constructor order, with a decoded separator between each
     * pair.
     */
    override fun toString(): String {
        return o_2.l1(StringDecoder.decode("", (KeyMaskProviderA.nextMask() xor 0xc160dc61.toInt()).toChar(), (CharKeyProviderB.nextChar() xor 0xb6197167.toInt()).toChar()))
            .append(name)
            .append(StringDecoder.decode("", (KeyMaskProviderA.nextMask() xor 0xc160dce9.toInt()).toChar(), (KeyMaskProviderA.nextMask() xor 0xc160dc64.toInt()).toChar(), (KeyMaskProviderA.nextMask() xor 0xc160dc9e.toInt()).toChar()))
            .append(value)
            .append(StringDecoder.decode("", (CharKeyProviderB.nextChar() xor 0xb61971bd.toInt()).toChar(), (0xb6197167.toInt() xor CharKeyProviderB.nextChar()).toChar()))
            .append(elapsedMillis)
            .toString()
    }

    companion object {
        @JvmField
        val NAME_LABEL = StringDecoder.decode("", (KeyMaskProviderA.nextMask() xor 0xc160dc64.toInt()).toChar(), (KeyMaskProviderD.nextMask() xor 0xe2ad92d4.toInt()).toChar())
        @JvmField
        val EVENT_LABEL = StringDecoder.decode("", (CharKeyProviderB.nextChar() xor 0xb61971b8.toInt()).toChar(), (KeyMaskProviderD.nextMask() xor 0xe2ad9278.toInt()).toChar(), (CharKeyProviderA.nextChar() xor 0x478fad19).toChar())
        @JvmField
        val VALUE_LABEL = StringDecoder.decode("", (KeyMaskProviderA.nextMask() xor 0xc160dc70.toInt()).toChar(), (KeyMaskProviderD.nextMask() xor 0xe2ad92d5.toInt()).toChar(), (CharKeyProviderA.nextChar() xor 0x478fad1c).toChar())
    }
}
