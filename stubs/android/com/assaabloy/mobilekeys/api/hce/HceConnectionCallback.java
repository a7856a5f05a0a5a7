package com.assaabloy.mobilekeys.api.hce;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the mobile-keys SDK's HCE (NFC) session callback, written from its callers in this project: it
 * registers a listener with the SDK, which tells every registered listener of each NFC session, and unregisters it.
 */
public class HceConnectionCallback {
    static final List<HceConnectionListener> RECEIVERS = new CopyOnWriteArrayList<>();

    public HceConnectionCallback(Context context) {
    }

    private HceConnectionListener listener;

    public void registerReceiver(HceConnectionListener listener) {
        this.listener = listener;
        RECEIVERS.add(listener);
    }

    /** Unregisters the listener that this callback registered. */
    public void unregisterReceiver() {
        RECEIVERS.remove(listener);
    }

    /** The listeners that the SDK tells of each NFC session. */
    static List<HceConnectionListener> receivers() {
        return RECEIVERS;
    }

    /** Hands an SDK event of an NFC session to the listener. */
    public static void a(HceConnectionListener listener, Object event) {
        if (event instanceof com.assaabloy.mobilekeys.api.ReaderConnectionInfoType) {
            listener.onHceSessionInfo((com.assaabloy.mobilekeys.api.ReaderConnectionInfoType) event);
        } else if (event instanceof Integer) {
            listener.onHceSessionClosed((Integer) event);
        } else {
            listener.onHceSessionOpened();
        }
    }
}
