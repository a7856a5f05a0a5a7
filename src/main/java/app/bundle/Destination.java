package app.bundle;

/**
 * Where a NavEntry leads (navigation's NavOptions); the entry only holds it.
 */
public final class Destination {
}
