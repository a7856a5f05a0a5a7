/*
 * Loads a ColorStateList for a resource id, reusing cached results where possible, and checks a
 * permission against the current process. loadColorStateList first looks in
 * ColorStateListCache.entries under ColorStateListCache.lock, keyed by the Resources and Theme
 * pair and then by id. It drops an entry that no longer matches the configuration or theme. On a
 * miss it inflates the XML itself and caches the result. Color ints and failed inflations go to
 * FrameworkColorStateLists instead.
 */
package app.core;

import app.resources.ColorStateListCache;
import app.resources.ColorStateListCacheKey;
import app.resources.ColorStateListInflater;
import app.resources.ColorStateListCacheEntry;
import app.resources.FrameworkColorStateLists;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Process;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public abstract class ColorResources {
    public static final Object cacheLock = new Object();

    /**
     * Asks the context about this process's own pid and uid; a null permission raises
     * NullPointerException before the context is consulted.
     */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission != null) {
            return context.checkPermission(permission, Process.myPid(), Process.myUid());
        }
        throw new NullPointerException("permission must be non-null");
    }

    public static ColorStateList loadColorStateList(final Context context, final int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ColorStateListCacheKey key = new ColorStateListCacheKey(resources, theme);
        ColorStateList colorStateList = null;
        synchronized (ColorStateListCache.lock) {
            SparseArray sparseArray = (SparseArray) ColorStateListCache.entries.get(key);
            if (sparseArray != null && sparseArray.size() > 0) {
                ColorStateListCacheEntry cacheEntry = (ColorStateListCacheEntry) sparseArray.get(id);
                if (cacheEntry != null) {
                    // An entry is reused only if its configuration equals the current one and its
                    // theme hash agrees. With a null theme that means themeHash 0; otherwise
                    // themeHash must equal theme.hashCode().
                    if (!cacheEntry.configuration.equals(resources.getConfiguration()) || ((theme != null || cacheEntry.themeHash != 0) && (theme == null || cacheEntry.themeHash != theme.hashCode()))) {
                        // The stale entry is removed so that a fresh inflation further down can
                        // take its slot.
                        sparseArray.remove(id);
                    } else {
                        colorStateList = cacheEntry.value;
                    }
                }
            }
        }
        if (colorStateList != null) {
            return colorStateList;
        }
        // Each thread keeps and reuses its own TypedValue, so this code needs no lock and
        // concurrent calls never overwrite one another's value.
        ThreadLocal threadLocal = ColorStateListCache.typedValueHolder;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        // Passing true resolves references, so the type tested below is that of the final value.
        resources.getValue(id, typedValue, true);
        // plain color ints are left to the framework
        boolean isColorInt = typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT;
        ColorStateList inflated = null;
        if (!isColorInt) {
            XmlResourceParser xml = resources.getXml(id);
            try {
                inflated = ColorStateListInflater.inflate(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (inflated != null) {
            synchronized (ColorStateListCache.lock) {
                WeakHashMap weakHashMap = ColorStateListCache.entries;
                // The map is read again under the lock because another thread may have added an
                // array since the first locked block.
                SparseArray sparseArray = (SparseArray) weakHashMap.get(key);
                if (sparseArray == null) {
                    sparseArray = new SparseArray();
                    weakHashMap.put(key, sparseArray);
                }
                sparseArray.append(id, new ColorStateListCacheEntry(inflated, key.resources.getConfiguration(), theme));
            }
            return inflated;
        }
        // Reached for color ints and for failed or null inflations; nothing from this path is
        // cached here.
        return FrameworkColorStateLists.getColorStateList(resources, id, theme);
    }
}
