package com.assaabloy.mobilekeys.api.network;

/**
 * Stand-in for the mobile-keys SDK's network connection callback: hands an SDK event to the listener, written from its callers in this
 * project.
 */
public final class NetworkConnectionCallback {
    private NetworkConnectionCallback() {
    }

    public static void a(NetworkConnectionListener listener, Object event) {
        listener.onNetworkEvent(event);
    }
}
