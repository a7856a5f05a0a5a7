/*
 * Holds one ScanConfiguration, fixed at construction, together with a static int counter that
 * starts at 0.
 */
package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

public final class ScanConfigHolder {

    public final ScanConfiguration config;
    public static int configStateB;

    public ScanConfigHolder(ScanConfiguration config) {
        this.config = config;
    }
}
