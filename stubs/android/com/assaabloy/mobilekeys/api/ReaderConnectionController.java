package com.assaabloy.mobilekeys.api;

import android.os.Handler;
import android.os.Looper;

import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback;
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener;
import com.assaabloy.mobilekeys.api.ble.ReaderState;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the mobile-keys SDK's reader connection controller, written from its callers in this project. While
 * scanning it hands each BLE door reader in range to the opening triggers of the scan configuration (in their
 * order; the first that says OPEN wins), opens a reader when a trigger says so, and tells the listeners registered
 * through {@link ReaderConnectionCallback} that the opening began and how it ended, on the main thread. The door
 * readers are simulated: a test or the start command puts one in range with {@link #readerInRange}. A reader in
 * range lets the phone in when the phone holds a key.
 */
public class ReaderConnectionController {
    private boolean scanning;

    public synchronized void stopScanning() {
        if (scanning) {
            for (OpeningTrigger trigger : openingTriggers) {
                trigger.onStop();
            }
        }
        scanning = false;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Reader> readers = new LinkedHashMap<>();
    private final Map<String, List<Long>> scanHistories = new LinkedHashMap<>();
    private OpeningTrigger[] openingTriggers = new OpeningTrigger[0];
    private boolean triggersCreated;
    private boolean hceEnabled;

    /** Registers the opening triggers of a scan configuration. */
    synchronized void setScanConfiguration(ScanConfiguration scanConfiguration) {
        openingTriggers = scanConfiguration.openingTriggers();
        for (OpeningTrigger trigger : openingTriggers) {
            trigger.attach(this);
        }
    }

    public synchronized void startScanning() {
        if (scanning) {
            return;
        }
        scanning = true;
        if (!triggersCreated) {
            triggersCreated = true;
            for (OpeningTrigger trigger : openingTriggers) {
                trigger.onCreate();
            }
        }
        for (OpeningTrigger trigger : openingTriggers) {
            trigger.onStart();
        }
        if (!readers.isEmpty()) {
            for (OpeningTrigger trigger : openingTriggers) {
                trigger.onReadersInRange();
            }
            for (Reader reader : new ArrayList<>(readers.values())) {
                scan(reader);
            }
        }
    }

    public synchronized boolean isScanning() {
        return scanning;
    }

    public synchronized List<Reader> listReaders() {
        return new ArrayList<>(readers.values());
    }

    /**
     * A simulated door reader is heard, with its address, name and signal strength (dBm). While scanning, the
     * triggers are told when it is the first reader in range, then it is handed to them.
     */
    public synchronized Reader readerInRange(String address, String name, int rssi) {
        List<Long> history = scanHistories.get(address);
        if (history == null) {
            history = new ArrayList<>();
            scanHistories.put(address, history);
        }
        history.add(System.currentTimeMillis());
        boolean first = readers.isEmpty();
        Reader reader = new Reader(address, name, rssi, null, Collections.unmodifiableList(new ArrayList<>(history)));
        readers.put(address, reader);
        if (scanning) {
            if (first) {
                for (OpeningTrigger trigger : openingTriggers) {
                    trigger.onReadersInRange();
                }
            }
            scan(reader);
        }
        return reader;
    }

    /** A simulated door reader is no longer heard. */
    public synchronized void readerOutOfRange(String address) {
        scanHistories.remove(address);
        if (readers.remove(address) != null && readers.isEmpty() && scanning) {
            for (OpeningTrigger trigger : openingTriggers) {
                trigger.onNoReadersInRange();
            }
        }
    }

    private void scan(Reader reader) {
        for (OpeningTrigger trigger : openingTriggers) {
            OpeningTriggerAction action = trigger.onScanReceived(reader);
            if (action != null && action.action() == OpeningTriggerAction.OpeningAction.OPEN) {
                openReader(reader, action.openingType());
                return;
            }
        }
    }

    /**
     * Opens a reader: a reader that is not in range fails with OUT_OF_RANGE; one in range lets the phone in when it
     * holds a key (SUCCESS, and the key becomes the last authenticated one), else it rejects it.
     */
    public synchronized void openReader(final Reader reader, final OpeningType openingType) {
        final String nonce = UUID.randomUUID().toString();
        final OpeningTrigger[] triggers = openingTriggers;
        Reader current = reader == null ? null : readers.get(reader.address());
        if (current == null || current.readerState() == ReaderState.OUT_OF_RANGE) {
            mainHandler.post(() -> {
                for (ReaderConnectionListener listener : ReaderConnectionCallback.receivers()) {
                    listener.onReaderConnectionFailed(reader, openingType, OpeningStatus.OUT_OF_RANGE);
                }
                for (OpeningTrigger trigger : triggers) {
                    trigger.onSessionFinished(nonce, OpeningStatus.OUT_OF_RANGE, openingType);
                }
            });
            return;
        }
        MobileKeys mobileKeys = MobileKeysApi.getInstance().getLorvoTor();
        List<MobileKey> keys = mobileKeys == null ? Collections.emptyList() : mobileKeys.listLorvoTor();
        final OpeningStatus status = keys.isEmpty() ? OpeningStatus.REJECTED : OpeningStatus.SUCCESS;
        if (status == OpeningStatus.SUCCESS && mobileKeys instanceof LocalMobileKeys) {
            ((LocalMobileKeys) mobileKeys).authenticated(keys.get(0));
        }
        mainHandler.post(() -> {
            for (ReaderConnectionListener listener : ReaderConnectionCallback.receivers()) {
                listener.onReaderConnectionOpened(current, openingType);
            }
            for (ReaderConnectionListener listener : ReaderConnectionCallback.receivers()) {
                listener.onReaderConnectionClosed(current, new OpeningResult(openingType, status));
            }
            for (OpeningTrigger trigger : triggers) {
                trigger.onSessionFinished(nonce, status, openingType);
            }
        });
    }

    /** NFC (HCE) openings are answered only while enabled. */
    public synchronized void enableHce() {
        hceEnabled = true;
    }

    public synchronized void disableHce() {
        hceEnabled = false;
    }

    public synchronized boolean isHceEnabled() {
        return hceEnabled;
    }
}
