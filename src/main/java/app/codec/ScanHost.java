/*
 * Holds the changing state of one BLE setup next to the fixed SetupToken it was built with. The
 * filter, start flag, callback and scan handle are private and reached through static accessors
 * taking the host first, while the token comes from an instance getter. SetupToken fixes its
 * controller, GATT session, scanner and callback list at construction; only its connecting flag
 * changes afterwards.
 */
package app.codec;

import java.util.List;

import callbacks.Callback;

/**
 * State of a BLE setup of the SDK, as {@link SetupTask} reads and changes it (through static accessors).
 */
public class ScanHost {
    private DeviceFilter filter;
    private boolean started;
    private Callback callback;
    private ScanHandle handle;
    private final SetupToken setupSession;

    public ScanHost(SetupToken setupSession) {
        this.setupSession = setupSession;
    }

    public static DeviceFilter getFilter(ScanHost h) {
        return h.filter;
    }

    /**
     * Clears only the host's reference; the handle itself is not stopped by this.
     */
    public static void clearHandle(ScanHost h) {
        h.handle = null;
    }

    public static void setStarted(ScanHost h, boolean started) {
        h.started = started;
    }

    public static void setCallback(ScanHost h, Callback callback) {
        h.callback = callback;
    }

    public static ScanHandle getHandle(ScanHost h) {
        return h.handle;
    }

    public static Callback getCallback(ScanHost h) {
        return h.callback;
    }

    public SetupToken getSetupSession() {
        return setupSession;
    }

    /** What a setup holds: the BLE controller, the GATT connection, the scanner and the callbacks. */
    public static class SetupToken {
        private final BaseBleController bleController;
        private final GattSession gatt;
        private final ScanHandle scanner;
        /**
         * The list is stored as given and not copied, so changes made by its owner show through
         * getCallbacks.
         */
        private final List<Object> callbacks;
        private boolean connecting;

        public SetupToken(BaseBleController bleController, GattSession gatt, ScanHandle scanner, List<Object> callbacks) {
            this.bleController = bleController;
            this.gatt = gatt;
            this.scanner = scanner;
            this.callbacks = callbacks;
        }

        public BaseBleController getBleController() {
            return bleController;
        }

        public void setConnecting(boolean connecting) {
            this.connecting = connecting;
        }

        public GattSession getGatt() {
            return gatt;
        }

        public ScanHandle getScanner() {
            return scanner;
        }

        public List<Object> getCallbacks() {
            return callbacks;
        }
    }
}
