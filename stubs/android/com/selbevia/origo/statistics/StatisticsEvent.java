package com.selbevia.origo.statistics;

/**
 * Stand-in for the mobile-keys SDK wrapper's statistics event, written from its callers in this project: an event
 * of one type, at the time it was made; a timed event also has the time since its type was started.
 */
public class StatisticsEvent {
    public enum EventType {
        APP_STARTED, UNLOCK, UNLOCK_FAILED, TRANSACTION_COMPLETED, TRANSACTION_FAILED
    }

    public final EventType type;
    public final long timestamp = System.currentTimeMillis();
    public long duration;

    public StatisticsEvent(EventType type) {
        this.type = type;
    }
}
