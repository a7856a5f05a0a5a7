package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's receiver of SDK events, written from its callers in this project.
 */
public interface EventReceiver {
    void onEvent(Object event);
}
