package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.MobileKeysException;

/**
 * Stand-in for the mobile-keys SDK wrapper's exception, written from its callers in this project: it wraps a
 * failure of the SDK, or names an error of the wrapper.
 */
public class OrigoLorvoTorException extends RuntimeException {
    public OrigoLorvoTorException(MobileKeysException cause) {
        super(cause.getMessage(), cause);
    }

    public OrigoLorvoTorException(OrigoLorvoTorApiErrorCode errorCode, String message) {
        super(errorCode + ": " + message);
    }
}
