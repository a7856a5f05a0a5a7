package com.selbevia.origo.api;

/**
 * Stand-in for the mobile-keys SDK wrapper's transaction callback with progress, written from its callers in this
 * project (which name the failure {@code b()} and the progress {@code a()}).
 */
public interface OrigoLorvoTorProgressCallback {
    void handleLorvoTorTransactionCompleted();

    /** The transaction failed. */
    void b();

    /** The transaction made progress. */
    void a();
}
