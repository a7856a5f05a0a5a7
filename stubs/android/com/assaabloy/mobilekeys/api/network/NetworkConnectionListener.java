package com.assaabloy.mobilekeys.api.network;

/**
 * Stand-in for the mobile-keys SDK's listener of network connection events, written from its callers in this project.
 */
public interface NetworkConnectionListener {
    void onNetworkEvent(Object event);
}
