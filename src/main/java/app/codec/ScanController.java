/*
 * Gathers the state of one BLE scan, including the session, the receiver, the reader, the filter,
 * the callback, the timer and the scan handle, plus several flags. Fields are private and reached
 * only through static accessors that take the controller as their first argument. The accessors
 * enforce no order and check nothing: each reads or writes one field. ScanSession ties a scan to
 * its reader device, and ScanTimer runs the action it was built with when released.
 */
package app.codec;

import android.bluetooth.BluetoothDevice;

import com.assaabloy.mobilekeys.api.ble.BluetoothStateChangeReceiver;

import callbacks.Callback;

/**
 * State of a BLE scan of the SDK, as {@link ScanStopTask} reads and changes it (through static accessors).
 */
public class ScanController {
    private GattSession gatt;
    private BluetoothStateChangeReceiver receiver;
    private ScanSession scanSession;
    private DeviceFilter filter;
    private boolean scanning;
    private boolean started;
    private boolean pending;
    private boolean running;
    private Callback callback;
    private Object pendingTimer;
    private ScanTimer timer;
    private ScanHandle handle;

    public static GattSession getGatt(ScanController c) {
        return c.gatt;
    }

    public static BluetoothStateChangeReceiver getReceiver(ScanController c) {
        return c.receiver;
    }

    public static ScanSession getScanSession(ScanController c) {
        return c.scanSession;
    }

    public static DeviceFilter getFilter(ScanController c) {
        return c.filter;
    }

    public static boolean isScanning(ScanController c) {
        return c.scanning;
    }

    /**
     * This only drops the controller's reference; nothing is unregistered or stopped by this
     * method.
     */
    public static void clearReceiver(ScanController c) {
        c.receiver = null;
    }

    public static void setStarted(ScanController c, boolean started) {
        c.started = started;
    }

    public static void setCallback(ScanController c, Callback callback) {
        c.callback = callback;
    }

    public static Object getPendingTimer(ScanController c) {
        return c.pendingTimer;
    }

    public static ScanTimer getTimer(ScanController c) {
        return c.timer;
    }

    public static ScanHandle getHandle(ScanController c) {
        return c.handle;
    }

    /**
     * The new handle replaces the old reference without stopping the old handle.
     */
    public static void setHandle(ScanController c, ScanHandle handle) {
        c.handle = handle;
    }

    public static Callback getCallback(ScanController c) {
        return c.callback;
    }

    public static void setPending(ScanController c, boolean pending) {
        c.pending = pending;
    }

    public static void setRunning(ScanController c, boolean running) {
        c.running = running;
    }

    /** The reader a scan session is connected to. */
    public static class ScanSession {
        private final BluetoothDevice device;

        public ScanSession(BluetoothDevice device) {
            this.device = device;
        }

        public BluetoothDevice getDevice() {
            return device;
        }
    }

    /** The timer that ends a scan; releasing it lets the scan end now. */
    public static class ScanTimer {
        /**
         * The builder of the timer decides what release does; release runs it on the caller's
         * thread each time it is called.
         */
        private final Runnable onRelease;

        public ScanTimer(Runnable onRelease) {
            this.onRelease = onRelease;
        }

        public void release() {
            onRelease.run();
        }
    }
}
