package com.assaabloy.seos.access.util;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: a Seos failure, written from its callers in this project.
 */
public class SeosException extends RuntimeException {
    public SeosException(String message, Throwable cause) {
        super(message, cause);
    }
}
