package app.charset;

import com.guard.probe.SecurityCheck;

/**
 * The state of the anti-tamper probe as the app sees it now: status 1 when its first check passes.
 */
public final class FeatureFlags {
    public final int status;

    private FeatureFlags(int status) {
        this.status = status;
    }

    /**
     * Reads the probe again on every call; nothing here caches the result.
     */
    public static FeatureFlags current() {
        return new FeatureFlags(SecurityCheck.runPrimaryCheck().status);
    }
}
