package com.assaabloy.mobilekeys.api.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Stand-in for the mobile-keys SDK's BLE support checks, written from its callers in this project.
 */
public final class BleSupportHelper {
    private BleSupportHelper() {
    }

    public static boolean supportsBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBleEnabled(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return supportsBle(context) && adapter != null && adapter.isEnabled();
    }

    /** With {@code advertising} set, the adapter must also offer a BLE advertiser. */
    public static boolean isBleEnabled(Context context, boolean advertising) {
        if (!isBleEnabled(context)) {
            return false;
        }
        if (!advertising) {
            return true;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager.getAdapter().getBluetoothLeAdvertiser() != null;
    }

    /** {@code mode} is the SDK's Bluetooth mode; from Android 12 on scanning needs BLUETOOTH_SCAN. */
    public static boolean hasBlePermission(Context context, int mode) {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Manifest.permission.BLUETOOTH_SCAN
                : Manifest.permission.ACCESS_FINE_LOCATION;
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
