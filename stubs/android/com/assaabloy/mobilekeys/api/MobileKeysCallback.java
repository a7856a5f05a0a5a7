package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's transaction callback, written from its callers in this project.
 */
public interface MobileKeysCallback {
    void handleLorvoTorTransactionCompleted();

    void handleLorvoTorTransactionFailed(MobileKeysException exception);
}
