/*
 * Implements EventFilter as a pass-through: the list overload defers to the interface's default,
 * and the single-event overload hands back the same event it received.
 */
package app.codec

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LoggingErrorTranslator : EventFilter {

  val logger: Logger = LoggerFactory.getLogger(LoggingErrorTranslator::class.java)

  /**
   * Overridden only to call the EventFilter default, so any change to that default applies here
   * too.
   */
  override fun filterEvents(source: Iterable<EventSource>): List<EventSource> =
      super.filterEvents(source)

  override fun filterEvent(e: EventSource): EventSource {
    // the values below are computed but not used
    StringDecoder.decodeTriple(
        "",
        (KeyMaskProviderC.mask() xor 0xc160dcc3.toInt()).toChar(),
        (KeyMaskProviderB.mask() xor 0xb61971f9.toInt()).toChar(),
        (0x478fad18 xor KeyMaskProviderD.mask()).toChar()
    )
    e.config.get()
    e.extras.toString()
    return e
  }

}
