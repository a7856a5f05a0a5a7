package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the mobile-keys SDK's reader connection callback, written from its callers in this project: it
 * registers a listener with the SDK, which tells every registered listener of each reader opening, and unregisters it.
 */
public class ReaderConnectionCallback {
    static final List<ReaderConnectionListener> RECEIVERS = new CopyOnWriteArrayList<>();

    public ReaderConnectionCallback(Context context) {
    }

    private ReaderConnectionListener listener;

    public void registerReceiver(ReaderConnectionListener listener) {
        this.listener = listener;
        RECEIVERS.add(listener);
    }

    /** Unregisters the listener that this callback registered. */
    public void unregisterReceiver() {
        RECEIVERS.remove(listener);
    }

    /** The listeners that the SDK tells of each reader opening. */
    public static List<ReaderConnectionListener> receivers() {
        return RECEIVERS;
    }
}
