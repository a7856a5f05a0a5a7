/*
 * Payload holds the ten values of one setting and passes them to BaseConfig as named key-value
 * pairs, which are built in the superclass call, so the base class gets all of them at
 * construction. Each key or label comes from a StringDecoder call. That call is given characters
 * computed from the four key sources, so each key's text depends on what those sources' key()
 * returns when the call runs. Where defaultValue or fallbackValue is null, its pair carries -1
 * instead. The toString override and the defaults getter build their strings the same way, while
 * the companion decodes twelve key constants once, when it is initialized.
 */
package app.codec

import util.KeyValuePair
import kotlinx.coroutines.o_2
import java.util.Collections

// Every key and label string is decoded at runtime from characters masked with the key sources' values.
data class Payload(
    private val kindRef: SettingKind,
    private val priority: Int,
    private val startTime: Long,
    private val label: String,
    private val minValue: Long,
    private val maxValue: Long,
    private val stepSize: Long,
    private val unit: String,
    private val defaultValue: Int?,
    private val fallbackValue: Int?,
) : BaseConfig(ConfigSource.Default, arrayOf<KeyValuePair>(KeyValuePair(StringDecoder.decodeWithThreeKeys("", (FourthKeySource.key() xor 0xe2ad922b.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad34.toInt()).toChar(), (FourthKeySource.key() xor 0xe2ad92d0.toInt()).toChar()), kindRef.name), KeyValuePair(StringDecoder.decodeWithThreeKeys("", (SecondKeySource.key() xor 0xc160dc98.toInt()).toChar(), (FirstKeySource.key() xor 0xb61971a9.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad1a.toInt()).toChar()), priority), KeyValuePair(StringDecoder.decodeWithTwoKeys("", (SecondKeySource.key() xor 0xc160dce3.toInt()).toChar(), (0xc160dc9a.toInt() xor SecondKeySource.key()).toChar()), startTime), KeyValuePair(StringDecoder.decodeWithTwoKeys("", (ThirdKeySource.key() xor 0x478fad41.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad19.toInt()).toChar()), label), KeyValuePair(StringDecoder.decodeWithThreeKeys("", (SecondKeySource.key() xor 0xc160dcdc.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fadb1.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad1f.toInt()).toChar()), minValue), KeyValuePair(StringDecoder.decodeWithTwoKeys("", (FirstKeySource.key() xor 0xb6197112.toInt()).toChar(), (FourthKeySource.key() xor 0xe2ad92d6.toInt()).toChar()), maxValue), KeyValuePair(StringDecoder.decodeWithTwoKeys("", (ThirdKeySource.key() xor 0x478fadfd.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc94.toInt()).toChar()), stepSize), KeyValuePair(StringDecoder.decodeWithThreeKeys("", (FirstKeySource.key() xor 0xb61971b4.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad7f.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc9f.toInt()).toChar()), unit), KeyValuePair(StringDecoder.decodeWithThreeKeys("", (ThirdKeySource.key() xor 0x478fad24.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad96.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc9e.toInt()).toChar()), (defaultValue ?: -1)), KeyValuePair(StringDecoder.decodeWithTwoKeys("", (ThirdKeySource.key() xor 0x478fad75.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad1c.toInt()).toChar()), (fallbackValue ?: -1)))) {

    // Leaves both optional values unset.
    constructor(
        kindRef: SettingKind,
        priority: Int,
        startTime: Long,
        label: String,
        minValue: Long,
        maxValue: Long,
        stepSize: Long,
        unit: String,
    ) : this(kindRef, priority, startTime, label, minValue, maxValue, stepSize, unit, null, null)

    // Replaces the toString the data class would otherwise generate. Equals and hashCode are still
    // generated from all ten constructor properties, so two payloads that differ only in
    // defaultValue or fallbackValue are unequal.
    override fun toString(): String {
        // The chain puts a decoded label before each of the ten fields, in constructor order, adds
        // one more decoded piece at the end, and then calls toString. Unlike the pairs sent to
        // BaseConfig, defaultValue and fallbackValue are appended as they are, with no -1 in place
        // of null. Every call decodes all eleven labels again, because nothing here caches them.
        return o_2.l1(StringDecoder.decodeWithTwoKeys("", (FourthKeySource.key() xor 0xe2ad926e.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc9a.toInt()).toChar())).append(kindRef).append(StringDecoder.decodeWithThreeKeys("", (FourthKeySource.key() xor 0xe2ad92b6.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc72.toInt()).toChar(), (FourthKeySource.key() xor 0xe2ad92d0.toInt()).toChar())).append(priority).append(StringDecoder.decodeWithTwoKeys("", (FourthKeySource.key() xor 0xe2ad92dd.toInt()).toChar(), (FourthKeySource.key() xor 0xe2ad92d6.toInt()).toChar())).append(startTime).append(StringDecoder.decodeWithTwoKeys("", (FourthKeySource.key() xor 0xe2ad92b4.toInt()).toChar(), (FourthKeySource.key() xor 0xe2ad92d9.toInt()).toChar())).append(label).append(StringDecoder.decodeWithThreeKeys("", (ThirdKeySource.key() xor 0x478fad39.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc35.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad1e.toInt()).toChar())).append(minValue).append(StringDecoder.decodeWithTwoKeys("", (ThirdKeySource.key() xor 0x478fade5.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc9b.toInt()).toChar())).append(maxValue).append(StringDecoder.decodeWithThreeKeys("", (ThirdKeySource.key() xor 0x478fadbb.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dcad.toInt()).toChar(), (0xe2ad92d6.toInt() xor FourthKeySource.key()).toChar())).append(stepSize).append(StringDecoder.decodeWithThreeKeys("", (ThirdKeySource.key() xor 0x478fad80.toInt()).toChar(), (FourthKeySource.key() xor 0xe2ad92bf.toInt()).toChar(), (FirstKeySource.key() xor 0xb6197166.toInt()).toChar())).append(unit).append(StringDecoder.decodeWithThreeKeys("", (ThirdKeySource.key() xor 0x478fadb5.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dcc4.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc9c.toInt()).toChar())).append(defaultValue).append(StringDecoder.decodeWithThreeKeys("", (FirstKeySource.key() xor 0xb61971d8.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad8b.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc9b.toInt()).toChar())).append(fallbackValue).append(StringDecoder.decodeWithTwoKeys("", (SecondKeySource.key() xor 0xc160dc28.toInt()).toChar(), (FourthKeySource.key() xor 0xe2ad92d3.toInt()).toChar())).toString()
    }

    // This getter has no backing field, so each access decodes the key again and returns a new
    // single-entry map holding 1. Collections.singletonMap gives an immutable map, so put or
    // remove on the result throws UnsupportedOperationException.
    override val defaults: Map<String, Number>
        get() = Collections.singletonMap<String, Number>(StringDecoder.decodeWithTwoKeys("", (SecondKeySource.key() xor 0xc160dc58.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc99.toInt()).toChar()), 1)

    // The @JvmField constants are exposed to Java as plain static fields, with no getters. They
    // are decoded once, when the companion is initialized, so whatever the key sources' key()
    // returns at that moment stays fixed in them for as long as the class is loaded.
    companion object {
        // Each argument XORs a key source's key() with a constant, and toChar keeps only the low
        // 16 bits of that Int. So only the low 16 bits of key() affect the character: for example,
        // two key() results that differ only in bit 20 yield the same char and the same key text.
        @JvmField val FIRST_FIELD_KEY: String = StringDecoder.decodeWithThreeKeys("", (FirstKeySource.key() xor 0xb61971e3.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc21.toInt()).toChar(), (FirstKeySource.key() xor 0xb6197165.toInt()).toChar())
        @JvmField val SECOND_FIELD_KEY: String = StringDecoder.decodeWithThreeKeys("", (ThirdKeySource.key() xor 0x478fade7.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc78.toInt()).toChar(), (FirstKeySource.key() xor 0xb6197166.toInt()).toChar())
        @JvmField val THIRD_FIELD_KEY: String = StringDecoder.decodeWithThreeKeys("", (SecondKeySource.key() xor 0xc160dcd5.toInt()).toChar(), (FourthKeySource.key() xor 0xe2ad92af.toInt()).toChar(), (FourthKeySource.key() xor 0xe2ad92d4.toInt()).toChar())
        @JvmField val FOURTH_FIELD_KEY: String = StringDecoder.decodeWithThreeKeys("", (SecondKeySource.key() xor 0xc160dc30.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad37.toInt()).toChar(), (FirstKeySource.key() xor 0xb6197164.toInt()).toChar())
        // FIFTH, SEVENTH, TENTH and TWELFTH pass two characters to decodeWithTwoKeys, while the
        // other eight constants pass three to decodeWithThreeKeys. Switching a constant from one
        // decoder to the other changes how many characters it is built from.
        @JvmField val FIFTH_FIELD_KEY: String = StringDecoder.decodeWithTwoKeys("", (FourthKeySource.key() xor 0xe2ad92aa.toInt()).toChar(), (FirstKeySource.key() xor 0xb619716f.toInt()).toChar())
        @JvmField val SIXTH_FIELD_KEY: String = StringDecoder.decodeWithThreeKeys("", (FirstKeySource.key() xor 0xb619710a.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad0a.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad19.toInt()).toChar())
        @JvmField val SEVENTH_FIELD_KEY: String = StringDecoder.decodeWithTwoKeys("", (FourthKeySource.key() xor 0xe2ad92c9.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad19.toInt()).toChar())
        @JvmField val EIGHTH_FIELD_KEY: String = StringDecoder.decodeWithThreeKeys("", (FirstKeySource.key() xor 0xb61971a2.toInt()).toChar(), (FirstKeySource.key() xor 0xb6197145.toInt()).toChar(), (SecondKeySource.key() xor 0xc160dc98.toInt()).toChar())
        @JvmField val NINTH_FIELD_KEY: String = StringDecoder.decodeWithThreeKeys("", (FirstKeySource.key() xor 0xb619718a.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad51.toInt()).toChar(), (FourthKeySource.key() xor 0xe2ad92d6.toInt()).toChar())
        @JvmField val TENTH_FIELD_KEY: String = StringDecoder.decodeWithTwoKeys("", (SecondKeySource.key() xor 0xc160dc4e.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad1f.toInt()).toChar())
        @JvmField val ELEVENTH_FIELD_KEY: String = StringDecoder.decodeWithThreeKeys("", (FourthKeySource.key() xor 0xe2ad92a4.toInt()).toChar(), (FirstKeySource.key() xor 0xb619716c.toInt()).toChar(), (ThirdKeySource.key() xor 0x478fad1a.toInt()).toChar())
        @JvmField val TWELFTH_FIELD_KEY: String = StringDecoder.decodeWithTwoKeys("", (FirstKeySource.key() xor 0xb6197107.toInt()).toChar(), (FourthKeySource.key() xor 0xe2ad92d2.toInt()).toChar())
    }
}
