package util;

import android.content.Context;

import core.CallbackBase;

/** The toast helper under the name the deferred actions use. */
public final class Utils {
    private Utils() {
    }

    public static void showMessage(Context context, String message) {
        CallbackBase.showMessage(context, message);
    }

    /**
     * Shows the same toast as showMessage, so errors look no different.
     */
    public static void showError(Context context, String message) {
        CallbackBase.showMessage(context, message);
    }
}
