package com.assaabloy.mobilekeys.api.secureelement;

/**
 * Stand-in for the mobile-keys SDK's connection to a secure element, written from its callers in this project.
 */
public interface SecureElementConnection {
    void close();
}
