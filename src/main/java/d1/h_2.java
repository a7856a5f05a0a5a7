package d1;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

/** HandlerCompat under its obfuscated name. */
public final class h_2 {
    private h_2() {
    }

    public static Handler a(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
