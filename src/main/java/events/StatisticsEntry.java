package events;

import com.selbevia.origo.statistics.StatisticsEvent;

/** A statistics event that carries nothing but its type, such as the application's start. */
public final class StatisticsEntry extends StatisticsEvent {
    /**
     * The type alone identifies the event, and nothing else is attached.
     */
    public StatisticsEntry(EventType type) {
        super(type);
    }
}
