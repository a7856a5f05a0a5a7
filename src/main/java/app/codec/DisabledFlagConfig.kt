/*
 * Config source bound to the DISABLED holder, whose defaults map one label built by StringDecoder
 * to -1.
 */
package app.codec

class DisabledFlagConfig : BaseConfig(ConfigSource.Holder.DISABLED) {

    override val defaults: Map<String, Number>
        get() = mapOf(Pair(label, -1))

    companion object {
        // The companion init block below overwrites this value, so getLabel and defaults only see
        // the decodeTriple result.
        private var label: String = StringDecoder.decodePair(
            "",
            (XorKeyFour.key() xor 0xb61971e6.toInt()).toChar(),
            (XorKeyOne.key() xor 0xe2ad92d8.toInt()).toChar(),
        )

        init {
            label = StringDecoder.decodeTriple(
                "",
                (XorKeyOne.key() xor 0xe2ad925e.toInt()).toChar(),
                (XorKeyTwo.key() xor 0xc160dc3a.toInt()).toChar(),
                (XorKeyThree.key() xor 0x478fad1c).toChar(),
            )
        }

        fun getLabel(): String {
            return label
        }
    }
}
