package com.assaabloy.mobilekeys.api.secureelement;

/**
 * Stand-in for the mobile-keys SDK's secure-element failure, written from its callers in this project.
 */
public class SecureElementException extends RuntimeException {
    public SecureElementException(String message) {
        super(message);
    }
}
