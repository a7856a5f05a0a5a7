package com.assaabloy.mobilekeys.api.hce;

/**
 * Stand-in for the mobile-keys SDK's NFC configuration, written from its callers in this project.
 */
public class NfcConfiguration {

    public static class Builder {
        /** The predicate that a builder starts with: NFC is always attempted. */
        public static boolean a() {
            return true;
        }
    }
}
