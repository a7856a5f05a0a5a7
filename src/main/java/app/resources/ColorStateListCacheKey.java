/*
 * Keys ColorStateListCache by a Resources object and its theme, so equal pairs find the same
 * entry.
 */
package app.resources;

import android.content.res.Resources;

import java.util.Objects;

public final class ColorStateListCacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ColorStateListCacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ColorStateListCacheKey)) {
            return false;
        }
        ColorStateListCacheKey other = (ColorStateListCacheKey) o;
        // A null resources on this key throws here; a null theme is allowed, and two null themes
        // count as equal.
        return resources.equals(other.resources) && Objects.equals(theme, other.theme);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null theme and agrees with equals.
        return Objects.hash(resources, theme);
    }
}
