package com.assaabloy.mobilekeys.api.session;

/**
 * Stand-in for the mobile-keys SDK's session base, written from its callers in this project.
 */
public interface SessionBase {
    boolean isSessionOpen();
}
