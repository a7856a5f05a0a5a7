package com.selbevia.origo.api;

/**
 * Stand-in for the mobile-keys SDK wrapper's transaction callback, written from its callers in this project.
 */
public interface OrigoLorvoTorCallback {
    void handleLorvoTorTransactionCompleted();

    void handleLorvoTorTransactionFailed(OrigoLorvoTorException exception);
}
