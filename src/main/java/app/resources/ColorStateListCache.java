package app.resources;

import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * The cache of inflated color state lists, per resources and theme, then per resource id.
 */
public final class ColorStateListCache {
    /**
     * Hold this lock around entries, since a WeakHashMap is not thread-safe.
     */
    public static final Object lock = new Object();
    /**
     * Keys are held weakly, so an entry can vanish once its key object is unreachable.
     */
    public static final WeakHashMap<ColorStateListCacheKey, SparseArray<ColorStateListCacheEntry>> entries = new WeakHashMap<>();
    /**
     * One TypedValue per thread, so lookups never share scratch space.
     */
    public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();

    private ColorStateListCache() {
    }
}
