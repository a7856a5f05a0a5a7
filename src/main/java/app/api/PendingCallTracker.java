package app.api;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Play-services-base keeps the task sources of the calls still running (its internal pending-call tracker); each
 * source leaves the map once its task completes (MultiCallback's OnCompleteListener role removes it).
 */
public final class PendingCallTracker {

    /**
     * Weak keys let a source no one else holds drop out. Iterating needs a synchronized block on
     * the map itself.
     */
    public final Map<TaskCompletionSource<?>, Boolean> pendingSources =
            Collections.synchronizedMap(new WeakHashMap<TaskCompletionSource<?>, Boolean>());
}
