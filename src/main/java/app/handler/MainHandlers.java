/*
 * The static initializer creates a main-looper Handler using DirectMessageCallback when this class
 * first loads.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

public abstract class MainHandlers {
    public static final int DEFAULT_WHAT = 0;

    static {
        new Handler(Looper.getMainLooper(), new DirectMessageCallback());
    }
}
