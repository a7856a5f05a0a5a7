package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's failure of a Seos resource, written from its callers in this project.
 */
public class SeosResourceException extends Exception {
    public SeosResourceException(String message) {
        super(message);
    }
}
