package app.fontrequest;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

/**
 * A Runnable for delivered fonts whose mode picks the role. Mode 0: hands the typeface to the font request callback,
 * on the thread that runs it (MultiCallback.dispatchResult posts it to the callback's handler).
 */
public final class TypefaceRetrievedRunnable implements Runnable {

    public final Object owner;
    public final FontsContractCompat.FontRequestCallback callback;
    public final Typeface typeface;
    public final int mode;

    /**
     * owner is stored but never read by run.
     */
    public TypefaceRetrievedRunnable(Object owner, FontsContractCompat.FontRequestCallback callback, Typeface typeface, int mode) {
        this.owner = owner;
        this.callback = callback;
        this.typeface = typeface;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Runs on whichever thread executes this Runnable, so the poster decides the
                // callback's thread.
                callback.onTypefaceRetrieved(typeface);
                return;
            // Any mode but 0 fails at once rather than dropping the typeface unseen.
            default:
                throw new IllegalStateException("no role for mode " + mode);
        }
    }
}
