package app.codec

/** The last step of [DeviceEventReporter]: every event left after the listeners goes to [ConfigTracker]. */
internal class EventSourceAdapter(reporter: DeviceEventReporter) : (Any?) -> Unit {
    /**
     * One tracker per adapter, bound to the reporter the adapter was built with.
     */
    private val tracker = ConfigTracker(reporter)

    override fun invoke(event: Any?) {
        // Items that are not ConfigSource, including null, are dropped without a trace.
        if (event is ConfigSource) {
            tracker(event)
        }
    }
}

/** The one event as the start of the listeners' chain. */
fun asIterable(source: EventSource): Iterable<Any?> = listOf(source)
