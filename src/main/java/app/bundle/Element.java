package app.bundle;

/**
 * An element that a RingBuffer holds.
 */
public interface Element {
}
