/*
 * Builds a lookup from ProgressType ordinal to case numbers 1 to 4 for MOBILE_KEY_ISSUE,
 * MOBILE_KEY_REVOKE, MOBILE_KEY_UPDATE and ENDPOINT_TEARDOWN, so switch code can branch on the
 * array value; any other enum constant keeps 0.
 */
package app.lorvotor.callback;

import com.assaabloy.mobilekeys.api.ProgressType;

public abstract class ProgressTypeSwitchMap {

    public static final int[] $SwitchMap$com$assaabloy$lorvotor$api$ProgressType;
    public static int tickBase;
    public static int tickValue;

    static {
        tickBase = 1;
        $SwitchMap$com$assaabloy$lorvotor$api$ProgressType = new int[ProgressType.values().length];
        // Each entry has its own try, so a constant missing from the loaded enum fails with
        // NoSuchFieldError for that entry only; its slot stays 0 and the later entries are still
        // filled.
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ProgressType[ProgressType.MOBILE_KEY_ISSUE.ordinal()] = 1;
            tickBase = 11;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ProgressType[ProgressType.MOBILE_KEY_REVOKE.ordinal()] = 2;
            tickBase = (tickValue + 71) % 128;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ProgressType[ProgressType.MOBILE_KEY_UPDATE.ordinal()] = 3;
            tickValue = (tickBase + 35) % 128;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ProgressType[ProgressType.ENDPOINT_TEARDOWN.ordinal()] = 4;
            tickValue = (tickBase + 89) % 128;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
    }
}
