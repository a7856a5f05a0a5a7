package utils;

import android.content.Context;

import core.CallbackBase;

/** The toast helper under the name the home screen uses. */
public final class MessageUtils {
    private MessageUtils() {
    }

    /**
     * Passes the message straight to CallbackBase.showMessage and adds nothing.
     */
    public static void showMessage(Context context, String message) {
        CallbackBase.showMessage(context, message);
    }
}
