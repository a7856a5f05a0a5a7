/*
 * Acts as a callback on a ConfigSource. It copies the source's extras and adds two values from the
 * reporter: the elapsed time in whole hours and the enabled flag, each under a key built by
 * StringDecoder. It then flushes the reporter and sends the map with the holder's source name.
 */
package app.codec

import java.util.Objects
import java.util.concurrent.TimeUnit

internal class ConfigTracker(val reporter: DeviceEventReporter) : (ConfigSource) -> Unit {
    override operator fun invoke(source: ConfigSource) {
        updateConfig(source)
    }

    fun updateConfig(source: ConfigSource) {
        // This is a new mutable copy, so adding entries leaves the source's own extras unchanged.
        val map = source
            .extras
            .toMutableMap()
        // toHours truncates, so 5,399,999 ms gives 1.
        val hours = TimeUnit.MILLISECONDS
            .toHours(
                DeviceEventReporter.elapsedTimer(
                    reporter
                )
                    .elapsedMillis()
            )
        map.put(
            StringDecoder.decodeTriple(
                "",
                (XorKeyOne.key() xor 0xe2ad9273.toInt()).toChar(),
                (XorKeyOne.key() xor 0xe2ad92cb.toInt()).toChar(),
                (XorKeyThree.key() xor 0x478fad1d).toChar()
            ),
            hours
        )
        val enabled =
            DeviceEventReporter.enabledFlag(
                reporter
            )
                .isEnabled()
        map.put(
            StringDecoder.decodePair(
                "",
                (XorKeyTwo.key() xor 0xc160dc03.toInt()).toChar(),
                (XorKeyFour.key() xor 0xb6197160.toInt()).toChar()
            ),
            enabled
        )
        // The flush runs after both values are read and before the map is sent.
        DeviceEventReporter.flush(reporter)
        // The following values are computed but not used.
        StringDecoder.decodePair(
            "",
            (XorKeyThree.key() xor 0x478fadba).toChar(),
            (XorKeyThree.key() xor 0x478fad1c).toChar()
        )
        Objects.toString(source.getConfig())
        StringDecoder.decodePair(
            "",
            (XorKeyThree.key() xor 0x478faddb).toChar(),
            (XorKeyTwo.key() xor 0xc160dc9a.toInt()).toChar()
        )
        // The name sent with the map comes from the holder that getConfig returns.
        DeviceEventReporter.record(reporter)
            .send(map, source.getConfig().getSourceName())
    }
}
