package app.wait;

import kotlin.Unit;

/**
 * The value a waiting collector is resumed with.
 */
public final class Wakeup {
    /**
     * The same Unit object, so identity checks against either one match.
     */
    public static final Unit INSTANCE = Unit.INSTANCE;

    private Wakeup() {
    }
}
