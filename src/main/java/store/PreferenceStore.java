package store;

import android.content.Context;
import android.content.SharedPreferences;

import app.log.AndroidLoggerFactory;

import org.slf4j.Logger;

import prefs.PrefsHelper;

/** The mobile-keys wrapper's preferences, for the parts that have no context of their own. */
public final class PreferenceStore {
    /** Counters that FavoriteReaderManager steps; {@code flowKey} must start odd. */
    public static int flowKey = 1;
    public static int flowState = 0;

    /**
     * A single shared instance; its context is supplied later through setContext.
     */
    private static final PreferenceStore INSTANCE = new PreferenceStore();
    private static final Logger LOGGER = AndroidLoggerFactory.getInstance().getLogger(PreferenceStore.class.getSimpleName());

    private Context context;

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public void setContext(Context context) {
        // Must run before getPreferences; until then the context is null.
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        // Every call reaches the same mobile_keys file through PrefsHelper.
        return PrefsHelper.getPreferences(context);
    }
}
