package app.fonts;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Shared static values and helpers.
 */
public final class SharedHelpers {
    /** The collectors that an emission resumes when none waits (kotlinx's EMPTY_RESUMES). */
    @SuppressWarnings("unchecked")
    public static final Continuation<Unit>[] waiters = new Continuation[0];

    /**
     * Only statics live here, so no instance is ever made.
     */
    private SharedHelpers() {
    }

    /** The toast helper under the name the callbacks use. */
    public static void showToast(android.content.Context context, String message) {
        // Hands on to CallbackBase.showMessage, which decides how the message is shown.
        core.CallbackBase.showMessage(context, message);
    }
}
