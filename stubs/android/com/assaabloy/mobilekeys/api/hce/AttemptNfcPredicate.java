package com.assaabloy.mobilekeys.api.hce;

/**
 * Stand-in for the mobile-keys SDK's NFC predicate, written from its callers in this project: whether an NFC
 * opening is attempted.
 */
public interface AttemptNfcPredicate {
    boolean attemptNfc();
}
