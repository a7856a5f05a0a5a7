package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's transaction callback with progress, written from its callers in this project.
 */
public interface MobileKeysProgressCallback extends MobileKeysCallback {
    void handleLorvoTorTransactionProgress(ProgressEvent progressEvent);
}
