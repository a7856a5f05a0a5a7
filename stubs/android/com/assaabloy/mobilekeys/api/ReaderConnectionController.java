package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's reader connection controller, written from its callers in this project.
 */
public class ReaderConnectionController {
    private boolean scanning;

    public void stopScanning() {
        scanning = false;
    }
}
