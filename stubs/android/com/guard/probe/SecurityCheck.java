package com.guard.probe;

import android.os.Build;
import android.os.Debug;

import java.io.File;

/**
 * Stand-in for the anti-tamper probe SDK (com.guard.probe), which no registry serves. Its three checks look at the
 * device the app runs on: no debugger attached, no su binary, a build signed with release keys. Status 1 means the
 * check passed, 0 that it failed.
 */
public final class SecurityCheck {
    public final int status;

    private SecurityCheck(boolean passed) {
        this.status = passed ? 1 : 0;
    }

    public static SecurityCheck runPrimaryCheck() {
        return new SecurityCheck(!Debug.isDebuggerConnected());
    }

    public static SecurityCheck runSecondaryCheck() {
        for (String dir : new String[] {"/system/bin", "/system/xbin", "/sbin", "/su/bin"}) {
            if (new File(dir, "su").exists()) {
                return new SecurityCheck(false);
            }
        }
        return new SecurityCheck(true);
    }

    public static SecurityCheck runFinalCheck() {
        String tags = Build.TAGS;
        return new SecurityCheck(tags == null || !tags.contains("test-keys"));
    }
}
