package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The mobile-keys wrapper's preferences, whose keys are hidden strings. */
public final class PrefsHelper {
    /** Counters that KeysTransactionCallback steps; {@code cursor} must start even. */
    public static int cursor = 0;
    public static int marker = 1;

    private PrefsHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        // Every call names the same mobile_keys file; MODE_PRIVATE keeps it to this app.
        return context.getSharedPreferences("mobile_keys", Context.MODE_PRIVATE);
    }

    /** Would decode the hidden name of a preference. */
    public static void decodeName(String encoded, int key, Object[] out) {
        throw new UnsupportedOperationException("hidden string: PrefsHelper.decodeName");
    }
}
