package app.events;

import java.util.concurrent.ConcurrentHashMap;

import app.support.PooledState;

/**
 * Holds the subscriber method cache and a small pool of lookup states.
 *
 * @see SubscriberMethod
 */
public final class SubscriberCache {
    /**
     * Concurrent, so lookups from several threads need no outer lock.
     */
    public static final ConcurrentHashMap methodCache = new ConcurrentHashMap<>();

    /**
     * Holds at most four pooled states.
     */
    public static final PooledState[] statePool = new PooledState[4];
}
