/*
 * Maps ApplicationProperty.Key ordinals to small case numbers. PUSH_ID becomes 1, and every other
 * key stays 0, as does PUSH_ID when missing at runtime.
 */
package app.lorvotor;

import com.assaabloy.mobilekeys.api.ApplicationProperty;

public abstract class KeyMapping {

    public static final int[] $SwitchMap$com$assaabloy$lorvotor$api$ApplicationProperty$Key = new int[ApplicationProperty.Key.values().length];

    static {
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ApplicationProperty$Key[ApplicationProperty.Key.PUSH_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave it unmapped
        }
    }
}
