/*
 * Loads a color state list by resource id through the platform's themed
 * Resources.getColorStateList, available from API 23.
 */
package app.resources;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class FrameworkColorStateLists {
    private FrameworkColorStateLists() {
    }

    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
