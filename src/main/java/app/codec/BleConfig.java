package app.codec;

/**
 * BLE settings of the SDK that the scan controller reads.
 */
public interface BleConfig {
    /** The SDK's Bluetooth mode, as {@code BleSupportHelper.hasBlePermission} takes it. */
    int bluetoothMode();
}
