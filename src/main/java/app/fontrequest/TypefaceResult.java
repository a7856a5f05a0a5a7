package app.fontrequest;

import android.graphics.Typeface;

/**
 * The outcome of a font request (androidx.core's internal FontRequestWorker.TypefaceResult): a typeface, or a
 * non-zero result code that says why none came.
 */
public final class TypefaceResult {

    public final Typeface typeface;
    public final int resultCode;

    /**
     * A typeface always pairs with result code 0, so code 0 means success.
     */
    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.resultCode = 0;
    }

    /**
     * The typeface is always null here.
     */
    public TypefaceResult(int resultCode) {
        this.typeface = null;
        this.resultCode = resultCode;
    }
}
