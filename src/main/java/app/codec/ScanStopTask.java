/*
 * Tears down a scan session held by a ScanController, closing its GATT session and unregistering
 * its state receiver when they exist. If a session exists whose device passes the controller's
 * filter, the receiver is cleared and, unless still scanning, the controller is marked started and
 * the callback is stored for later.
 */
package app.codec;

import callbacks.Callback;

import com.assaabloy.mobilekeys.api.ble.BluetoothStateChangeReceiver;

public final class ScanStopTask implements Runnable {
    public final ScanController controller;
    public final Callback callback;

    public ScanStopTask(ScanController scanController, Callback callback) {
        controller = scanController;
        this.callback = callback;
    }

    @Override
    public final void run() {
        GattSession gattSession = controller.getGatt(controller);
        if (gattSession != null) {
            gattSession.close();
        }
        BluetoothStateChangeReceiver receiver = controller.getReceiver(controller);
        if (receiver != null) {
            receiver.unRegister();
        }
        ScanController.ScanSession scanSession = controller.getScanSession(controller);
        // A matching device keeps the session alive, so the callback is stored rather than
        // invoked.
        if (scanSession != null
                && controller.getFilter(controller)
                .matches(scanSession.getDevice())) {
            if (controller.isScanning(controller)) {
                controller.clearReceiver(controller);
                return;
            }
            controller.clearReceiver(controller);
            controller.setStarted(controller, true);
            controller.setCallback(controller, callback);
            return;
        }
        // The timer is released only when a pending timer is reported.
        if (controller.getPendingTimer(controller) != null) {
            controller.getTimer(controller).release();
        }
        controller.clearReceiver(controller);
        ScanHandle scanHandle = controller.getHandle(controller);
        if (scanHandle != null) {
            scanHandle.stop();
            controller.setHandle(controller, null);
        }
        // At most one callback fires: the stored one wins, the given one runs only when none is
        // stored, and with both null nothing runs.
        Callback stored = controller.getCallback(controller);
        if (stored != null) {
            stored.invoke();
        } else if (callback != null) {
            callback.invoke();
        }
        // These flags are cleared after the callback, so the callback still runs while they are
        // set.
        controller.setPending(controller, false);
        controller.setRunning(controller, false);
    }
}
