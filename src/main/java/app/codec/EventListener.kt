package app.codec

/** A step that the statistics events pass through before they are sent: it may change or drop them. */
interface EventListener {
    /**
     * Only an EventFilter changes the events, and it is given only the EventSource items. Every
     * other listener passes the events on unchanged.
     */
    fun transform(events: Iterable<Any?>): Iterable<Any?> =
        if (this is EventFilter) filterEvents(events.filterIsInstance<EventSource>()) else events
}
