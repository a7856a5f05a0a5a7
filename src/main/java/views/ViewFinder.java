package views;

import android.view.View;

import app.util.ParcelWriter;

/** The view-binding lookup under the name the home tab calls. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ParcelWriter.findChildViewById(rootView, id);
    }
}
