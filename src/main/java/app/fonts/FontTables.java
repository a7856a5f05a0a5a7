package app.fonts;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Shared static tables.
 */
public final class FontTables {
    /** The collectors that an emission resumes when none waits (kotlinx's EMPTY_RESUMES). */
    @SuppressWarnings("unchecked")
    public static final Continuation<Unit>[] waiters = new Continuation[0];

    private FontTables() {
    }
}
