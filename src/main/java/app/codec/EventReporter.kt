package app.codec

/**
 * Where the SDK's statistics events go. Callers use [report] and [reportText]; the reporters implement the
 * steps under the names they use ([DeviceEventReporter]: subscribe, onEvent, sendDeviceState; [EventLogger]:
 * logEvent, logErrorCode, flush, logWarning).
 */
interface EventReporter {
    /**
     * Default chain is report, then subscribe, then logEvent. A reporter that overrides a middle
     * step without calling on cuts off the later steps.
     */
    fun report(source: EventSource) = subscribe(source)

    fun subscribe(source: EventSource) = logEvent(source)

    /**
     * Every default step does nothing, so a reporter overrides only the steps it handles.
     */
    fun logEvent(e: EventSource) {}

    fun reportText(text: String) = logWarning(text)

    fun logWarning(message: String) {}

    fun report(key: String, eventCode: Int) = logMessage(key, eventCode)

    fun logMessage(key: String, eventCode: Int) {}

    fun onEvent(event: EventSource.Event) {
        // By default, events that are not ErrorType are dropped.
        if (event is EventSource.ErrorType) logErrorCode(event)
    }

    fun logErrorCode(errorCode: EventSource.ErrorType) {}

    fun sendDeviceState() = flush()

    fun flush() {}

    fun updateKey(key: String) {}
}

/** The reporter of timed events ([KeyEventReporter]). */
typealias ErrorReporter = EventReporter
