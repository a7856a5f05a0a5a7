package views;

import android.view.View;

import app.util.ViewBindings;

/** The view-binding lookup under the name the home tab calls. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * Passes both arguments unchanged to ViewBindings.findChildViewById.
     */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
