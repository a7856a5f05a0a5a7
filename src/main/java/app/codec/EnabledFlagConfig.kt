/*
 * Config source bound to the ENABLED holder, whose defaults map one label built by StringDecoder
 * to 1.
 */
package app.codec

class EnabledFlagConfig : BaseConfig(ConfigSource.Holder.ENABLED) {

    override val defaults: Map<String, Number>
        get() = mapOf(Pair(label, 1))

    companion object {
        // The init block below replaces this value before any reader can see it.
        private var label: String = StringDecoder.decodePair(
            "",
            (XorKeyThree.key() xor 0x478fad8a).toChar(),
            (XorKeyThree.key() xor 0x478fad1e).toChar(),
        )

        init {
            label = StringDecoder.decodePair(
                "",
                (XorKeyFour.key() xor 0xb6197131.toInt()).toChar(),
                (XorKeyFour.key() xor 0xb6197162.toInt()).toChar(),
            )
        }

        fun getLabel(): String {
            return label
        }
    }
}
