package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ReaderConnectionController;

/**
 * Stand-in for the mobile-keys SDK's opening trigger, written from its callers in this project: the reader
 * connection controller tells a registered trigger of its lifecycle, of readers coming into and going out of range,
 * of each scan (the trigger answers whether to open that reader) and of each finished opening.
 */
public abstract class OpeningTrigger {
    private ReaderConnectionController readerConnectionController;

    public OpeningTrigger() {
    }

    /** Called by the controller that this trigger is registered with. */
    public final void attach(ReaderConnectionController controller) {
        this.readerConnectionController = controller;
    }

    protected final ReaderConnectionController readerConnectionController() {
        return readerConnectionController;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onReadersInRange() {
    }

    public void onNoReadersInRange() {
    }

    public abstract OpeningTriggerAction onScanReceived(Reader reader);

    public void onSessionFinished(String nonce, OpeningStatus openingStatus, OpeningType openingType) {
    }
}
