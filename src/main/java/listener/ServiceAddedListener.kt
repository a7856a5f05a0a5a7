package listener

import android.bluetooth.BluetoothGattService

/** Told when the GATT server has added a service: its status and the service. */
typealias ServiceAddedListener = (Int, BluetoothGattService) -> Unit
