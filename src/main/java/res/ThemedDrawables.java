package res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/** A drawable resource in a theme (ResourcesCompat under the name the home tab calls). */
public final class ThemedDrawables {
    private ThemedDrawables() {
    }

    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        // The theme may be null; the drawable is then resolved without theme attributes.
        return ResourcesCompat.getDrawable(resources, id, theme);
    }
}
