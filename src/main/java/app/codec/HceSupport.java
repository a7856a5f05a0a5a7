package app.codec;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the device can emulate an NFC card (HCE).
 */
public final class HceSupport {
    private HceSupport() {
    }

    public static boolean isSupported(Context context) {
        // Checks only the hardware feature, not whether NFC is currently turned on.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }
}
