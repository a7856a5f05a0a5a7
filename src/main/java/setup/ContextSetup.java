package setup;

import android.content.Context;

import store.PreferenceStore;

/** Gives the mobile-keys wrapper's preference store the application's context before the key service is used. */
public final class ContextSetup {
    private final Context context;

    public ContextSetup(Context context) {
        this.context = context;
    }

    public void apply() {
        // The application context is stored rather than the given one, so the singleton does not
        // keep an activity alive.
        PreferenceStore.getInstance().setContext(context.getApplicationContext());
    }
}
