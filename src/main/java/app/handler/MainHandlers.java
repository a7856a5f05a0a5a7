package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class MainHandlers {
    public static final int DEFAULT_WHAT = 0;

    static {
        LinearInterpolator linearInterpolator = anim.Interpolators.LINEAR;
        new Handler(Looper.getMainLooper(), new DirectMessageCallback());
    }
}
