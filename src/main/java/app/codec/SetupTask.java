/*
 * Finishes or defers a setup teardown on a ScanHost. When the host's filter matches the host, it
 * clears the handle, marks the host started and stores the callback. Otherwise it stops the BLE
 * controller, destroys the GATT link, stops the scanner, clears callbacks and the listener, runs a
 * callback and unpauses the controller.
 */
package app.codec;

import callbacks.Callback;

public final class SetupTask implements Runnable {
    public final ScanHost host;
    public final Callback callback;

    public SetupTask(ScanHost scanHost, Callback callback) {
        host = scanHost;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (host.getFilter(host).matches(host)) {
            host.clearHandle(host);
            host.setStarted(host, true);
            host.setCallback(host, callback);
            return;
        }
        host.getSetupSession().getBleController().stopAndUnregisterAll();
        host.clearHandle(host);
        ScanHost.SetupToken setupToken = host.getSetupSession();
        setupToken.setConnecting(true);
        setupToken.getGatt().destroy();
        setupToken.getBleController().stopAndUnregister();
        setupToken.getScanner().stop();
        setupToken.getCallbacks().clear();
        host.getHandle(host).setListener(null);
        Callback stored = host.getCallback(host);
        // The given callback runs when no callback is stored or when the stored one returns null.
        if (stored == null || stored.invoke() == null) {
            if (callback != null) {
                callback.invoke();
            }
        }
        // Unpausing last lets a later restartScan queue a start again.
        host.getSetupSession().getBleController().setPaused(false);
    }
}
