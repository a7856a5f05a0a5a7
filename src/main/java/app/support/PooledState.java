package app.support;

/**
 * A reusable state for looking up subscriber methods, kept in SubscriberCache's pool (EventBus keeps its own
 * private); nothing is read from it.
 */
public final class PooledState {
}
