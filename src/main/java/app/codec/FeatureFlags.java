package app.codec;

/**
 * Switches of the SDK: test mode, and whether HCE (NFC card emulation) has been switched on.
 */
public final class FeatureFlags {
    public static boolean testMode;
    private static boolean hceActive;

    private FeatureFlags() {
    }

    /**
     * A one-way switch: this class offers no way to turn HCE off again.
     */
    public static void activateHce() {
        hceActive = true;
    }

    public static boolean isHceActive() {
        return hceActive;
    }
}
