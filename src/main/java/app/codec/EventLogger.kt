/*
 * Implements EventReporter by calling describe() on each logged event's details, while the
 * message, error-code, warning and flush callbacks do nothing.
 */
package app.codec

import org.slf4j.LoggerFactory

class EventLogger : EventReporter {
    private val logger = LoggerFactory.getLogger(EventLogger::class.java)

    override fun logEvent(e: EventSource) {
        e.details().describe()
    }

    override fun logMessage(key: String, eventCode: Int) {}

    override fun logErrorCode(errorCode: EventSource.ErrorType) {}
    override fun flush() {}
    override fun logWarning(message: String) {}
}
