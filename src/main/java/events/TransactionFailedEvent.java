package events;

import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.selbevia.origo.statistics.StatisticsEvent;

/** The statistics event of a mobile-keys transaction that failed, with its id and its error. */
public final class TransactionFailedEvent extends StatisticsEvent {
    public final String transactionId;
    public final MobileKeysException error;

    /**
     * Both values are kept as given, without a null check, so either may be null.
     */
    public TransactionFailedEvent(String transactionId, MobileKeysException error) {
        super(EventType.TRANSACTION_FAILED);
        this.transactionId = transactionId;
        this.error = error;
    }
}
