package n5;

import android.graphics.Typeface;

/** A font request's callback: gets the retrieved typeface. */
public abstract class TypefaceCallback {
    /**
     * Subclasses receive the fetched typeface here; this class keeps no state.
     */
    public abstract void onTypefaceRetrieved(Typeface typeface);
}
