package util;

import android.content.Context;

import core.CallbackBase;

/** The toast helper under the name the one-time-code screen uses. */
public final class FontTables {
    private FontTables() {
    }

    /**
     * Passes the message straight to CallbackBase.showMessage and adds nothing.
     */
    public static void showMessage(Context context, String message) {
        CallbackBase.showMessage(context, message);
    }
}
