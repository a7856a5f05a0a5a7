package app.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups of a view binding.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** The view with the given id among the descendants of the root's children (the root itself is not tested). */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            // A plain view has no children to search.
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        // The first match in child order wins.
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            // findViewById also tests the child itself, so direct children can match.
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
