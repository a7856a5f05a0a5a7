/*
 * Runs a repeating BLE scan loop on a GattExecutor. startTask asks the subclass whether scanning
 * is allowed and tries startScan; when no scan is active it posts itself again, one second later
 * or ten seconds when the BLE permission is missing. retryTask stops the current scan through
 * onScanStop, clears the active flag and restarts the ScanManager. Bluetooth state changes feed
 * the same loop: disabling takes the retry path and enabling schedules a start one second later.
 * Subclasses supply the scan operations.
 */
package app.codec;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;
import com.assaabloy.mobilekeys.api.ble.BluetoothStateChangeReceiver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseBleController implements BluetoothStateChangeReceiver.BluetoothStateChangedListener,
        BleScanListener {
    public final BleConfig config;
    private final ScanManager scanManager;
    /**
     * Holds whether a scan is running after the latest startTask run. That task reads it to choose
     * between stopping the ScanManager and queuing another attempt.
     */
    private boolean active = false;
    /**
     * Only restartScan reads this; scheduleScan and requestScan ignore it.
     */
    private boolean paused = false;
    public final GattExecutor executor;
    public static Logger getLogger() {
        return LOG;
    }

    private static final Logger LOG = LoggerFactory.getLogger(BaseBleController.class);
    /**
     * Default gap between start attempts, also used after Bluetooth is turned on and by
     * scheduleRetry.
     */
    public static final long RETRY_DELAY_MS = 1000L;
    public final Context context;
    public final Runnable startTask;
    public final Runnable retryTask;
    private final BluetoothStateChangeReceiver stateReceiver;

    public BaseBleController(Context context, GattExecutor gattExecutor,
                      ScanManager scanManager, BleConfig bleConfig) {
        this.context = context;
        this.executor = gattExecutor;
        this.config = bleConfig;
        this.scanManager = scanManager;
        this.startTask = new ScanStartTask();
        this.retryTask = new ScanRetryTask();
        // The receiver is given this controller as its listener, so its state callbacks arrive at
        // onBluetoothEnabled and onBluetoothDisabled.
        this.stateReceiver = new BluetoothStateChangeReceiver(this, context);
    }

    @Override
    public void onBluetoothDisabled() {
        // Cancels any queued start and posts the stop-and-restart task instead of a new start.
        rescheduleScan();
    }

    @Override
    public void onBluetoothEnabled() {
        scheduleScan(RETRY_DELAY_MS);
    }

    public final class ScanRetryTask implements Runnable {
        private ScanRetryTask() {
        }

        @Override
        public void run() {
            // A failing onScanStop is caught so the flag reset and ScanManager restart below still
            // happen.
            try {
                BaseBleController.this.onScanStop();
            } catch (Exception unused) {
                BaseBleController.getLogger();
            }
            BaseBleController.this.active = false;
            BaseBleController.this.scanManager.start();
        }
    }

    public final class ScanStartTask implements Runnable {
        private ScanStartTask() {
        }

        @Override
        public void run() {
            if (BaseBleController.this.isScanAllowed()) {
                BaseBleController.getLogger();
                // The flag is only written when scanning is allowed, so a disallowed run keeps the
                // previous value and a flag that was already true still leads to the stop branch.
                BaseBleController.this.active = startScan();
            }
            // Without a running scan the task queues itself again, so attempts repeat until a
            // start succeeds.
            if (BaseBleController.this.active) {
                BaseBleController.this.scanManager.stop();
            } else {
                // For example, with the permission missing the next try comes 10000 ms later, and
                // with it 1000 ms later.
                boolean hasBlePermission = BleSupportHelper.hasBlePermission(context, config.bluetoothMode());
                BaseBleController.getLogger();
                // Wait longer before the next attempt while the BLE permission is missing
                BaseBleController.this.scheduleScan(!hasBlePermission ? 10000L : RETRY_DELAY_MS);
            }
        }
    }

    /**
     * The returned service is cast to BluetoothManager before getAdapter is called on it.
     */
    public BluetoothAdapter getBluetoothAdapter() {
        // The system service name is decoded at runtime
        return ((BluetoothManager) context.getSystemService(StringDecoder.decode("", (char) (DecoderKeyA.value() ^ 0xc160dc5b), (char) (DecoderKeyB.value() ^ 0x478fad7d), (char) (DecoderKeyC.value() ^ 0xb6197165)))).getAdapter();
    }

    public boolean isBleEnabled() {
        return BleSupportHelper.isBleEnabled(context);
    }

    public abstract boolean isScanAllowed();

    public abstract boolean onScanStop();

    public abstract boolean startScan();

    @Override
    public abstract void onRetryStart();

    @Override
    public abstract void onRetryStop();

    public abstract void onScanStart();

    public void requestScan() {
        scheduleScan(0L);
    }

    /**
     * Posts the stop-and-restart task first, then, unless paused, an immediate start, both on the
     * same executor.
     */
    public void restartScan() {
        rescheduleScan();
        if (!this.paused) {
            scheduleScan(0L);
        }
    }

    public void scheduleRetry() {
        scheduleScan(RETRY_DELAY_MS);
    }

    public void setPaused(boolean z) {
        this.paused = z;
    }

    public abstract void stopScanLoop();

    public void addCallback(ScanCallback scanCallback) {
        scanManager.addCallback(scanCallback);
    }

    public boolean isPaused() {
        return paused;
    }

    public void register() {
        stateReceiver.register();
    }

    /**
     * Stops the loop through the subclass, stops listening for Bluetooth state, then calls
     * onScanStop.
     */
    public final void stopAndUnregister() {
        stopScanLoop();
        stateReceiver.unRegister();
        onScanStop();
    }

    /**
     * Same teardown as stopAndUnregister, except that it begins with onScanStart instead of
     * stopScanLoop.
     */
    public final void stopAndUnregisterAll() {
        onScanStart();
        stateReceiver.unRegister();
        onScanStop();
    }

    public void rescheduleScan() {
        // Removing the queued start first means only the retry path runs from this call.
        executor.removeCallbacks(startTask);
        executor.post(retryTask);
    }

    public final void scheduleScan(long j) {
        executor.postDelayed(startTask, j);
    }

    public boolean isActiveFlag() {
        return active;
    }

    /**
     * These static accessors let other code read and write the private active flag and scan
     * manager; setActive returns the value it assigned.
     */
    public static boolean setActive(BaseBleController baseBleController, boolean b) {
        return baseBleController.active = b;
    }

    public static ScanManager getScanManager(BaseBleController baseBleController) {
        return baseBleController.scanManager;
    }

    public static boolean isActive(BaseBleController baseBleController) {
        return baseBleController.active;
    }
}
