/*
 * Mutable holder for one enabled flag, which is false until a caller sets it.
 */
package app.bundle;

public final class ToggleState {
    public boolean enabled;
}
