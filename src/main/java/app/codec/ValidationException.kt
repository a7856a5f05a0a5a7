/*
 * Builds a validation-name event that pairs the list of validation strings with a message; here it
 * is constructed like the other BaseConfig events and is not thrown.
 */
package app.codec

class ValidationException(
    validation: List<String>,
    message: String
) : BaseConfig(
    name = EventSource.Names.validationName,
    config = arrayOf(
        StringDecoder.decodePair("", (KeyMaskProviderB.mask() xor 0xb61971bd.toInt()).toChar(), (KeyMaskProviderA.mask() xor 0xe2ad92d3.toInt()).toChar()) to validation,
        StringDecoder.decodePair("", (KeyMaskProviderD.mask() xor 0x478fad85).toChar(), (KeyMaskProviderA.mask() xor 0xe2ad92d6.toInt()).toChar()) to message
    )
) {
  companion object ValidationCodes {
    /**
     * Exposed as a static field so Java callers can read it without going through the companion.
     */
    @JvmField
    val defaultMessage = StringDecoder.decodePair("", (KeyMaskProviderA.mask() xor 0xe2ad9244.toInt()).toChar(), (KeyMaskProviderD.mask() xor 0x478fad17).toChar())
  }
}
