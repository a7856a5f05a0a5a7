package n5;

import android.graphics.Typeface;

/** A font request's callback: gets the retrieved typeface. */
public abstract class a_2 {
    public abstract void g0(Typeface typeface);
}
