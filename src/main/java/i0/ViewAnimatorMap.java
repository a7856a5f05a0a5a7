package i0;

import android.view.View;

import java.util.WeakHashMap;

/**
 * The per-view animator map of androidx.core's ViewCompat (private there); it is made on first use.
 */
public final class ViewAnimatorMap {
    public static WeakHashMap<View, Object> animators;

    private ViewAnimatorMap() {
    }
}
