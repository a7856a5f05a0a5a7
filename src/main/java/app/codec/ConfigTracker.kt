package app.codec

import java.util.Objects
import java.util.concurrent.TimeUnit

internal class ConfigTracker(val config: DeviceEventReporter) : (ConfigSource) -> Unit {
    override operator fun invoke(source: ConfigSource) {
        updateConfig(source)
    }

    fun updateConfig(source: ConfigSource) {
        val map = source
            .extras
            .toMutableMap()
        val millis = TimeUnit.MILLISECONDS
            .toHours(
                DeviceEventReporter.elapsedTimer(
                    config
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
            millis
        )
        val flag =
            DeviceEventReporter.eventSource(
                config
            )
                .isEnabled()
        map.put(
            StringDecoder.decodePair(
                "",
                (XorKeyTwo.key() xor 0xc160dc03.toInt()).toChar(),
                (XorKeyFour.key() xor 0xb6197160.toInt()).toChar()
            ),
            flag
        )
        DeviceEventReporter.flush(config)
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
        DeviceEventReporter.record(config)
            .send(map, source.getConfig().getSourceName())
    }
}
