package app.events;

/**
 * Marks the MultiCallback constructor that builds the AEAD parameters builder (mode 23); it carries nothing.
 */
public final class BuilderTag {
}
