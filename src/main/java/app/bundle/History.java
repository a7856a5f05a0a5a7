package app.bundle;

/**
 * The back-stack record of a ViewState; the state only holds it.
 */
public final class History {
}
