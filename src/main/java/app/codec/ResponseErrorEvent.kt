/*
 * Builds a response-name event for a failed response, with one config entry holding the
 * exception's stack-trace text and the other holding the response body.
 */
package app.codec

class ResponseErrorEvent(
    response: ResponseInfo,
    exception: Exception
) : BaseConfig(
    name = EventSource.Names.responseName,
    config = arrayOf(
        messageKey to ExceptionText.stackTraceOf(exception),
        causeKey to response.body()
    )
) {
  /**
   * Both keys are decoded once when the companion initialises and are reused by every instance.
   */
  companion object ResponseCodes {
    private val messageKey = StringDecoder.decodePair("", (KeyMaskProviderA.mask() xor 0xe2ad9246.toInt()).toChar(), (KeyMaskProviderD.mask() xor 0x478fad1d).toChar())
    private val causeKey = StringDecoder.decodePair("", (KeyMaskProviderC.mask() xor 0xc160dccc.toInt()).toChar(), (KeyMaskProviderC.mask() xor 0xc160dc9c.toInt()).toChar())
  }
}
