package i0;

import android.view.View;

import java.util.WeakHashMap;

/**
 * The per-view animator map of androidx.core's ViewCompat (private there); it is made on first use.
 */
public final class k0_2 {
    public static WeakHashMap<View, Object> a;

    private k0_2() {
    }
}
