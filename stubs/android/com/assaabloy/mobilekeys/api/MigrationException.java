package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's failure of a key migration step, written from its callers in this project.
 */
public class MigrationException extends RuntimeException {
    public MigrationException(String message) {
        super(message);
    }

    public MigrationException(String message, Throwable cause) {
        super(message, cause);
    }
}
