/*
 * Filters events: filterEvents keeps each non-null filterEvent result, in input order.
 */
package app.codec

interface EventFilter : EventListener {
    fun filterEvents(events: Iterable<EventSource>): List<EventSource> {
        val list = mutableListOf<EventSource>()
        for (event in events) {
            // A null result drops the event, and an empty input gives an empty list.
            filterEvent(event)?.let {
                list.add(it)
            }
        }
        return list
    }

    fun filterEvent(event: EventSource): EventSource?
}
