package app.events;

/**
 * Marks the MultiCallback constructor that only sets the mode; it carries nothing.
 */
public final class ModeTag {
}
