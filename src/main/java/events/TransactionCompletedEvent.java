package events;

import com.selbevia.origo.statistics.StatisticsEvent;

/** The statistics event of a mobile-keys transaction that completed. */
public final class TransactionCompletedEvent extends StatisticsEvent {
    /**
     * The type is fixed, so every instance reports the same completed event.
     */
    public TransactionCompletedEvent() {
        super(EventType.TRANSACTION_COMPLETED);
    }
}
