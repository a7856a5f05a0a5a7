package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's checked exception, written from its callers in this project.
 */
public class MobileKeysException extends Exception {
    public MobileKeysException(String message) {
        super(message);
    }

    private MobileKeysApiErrorCode errorCode = MobileKeysApiErrorCode.INTERNAL_ERROR;

    public MobileKeysException(MobileKeysApiErrorCode errorCode, String message) {
        super(errorCode + ": " + message);
        this.errorCode = errorCode;
    }

    public MobileKeysApiErrorCode getErrorCode() {
        return errorCode;
    }
}
