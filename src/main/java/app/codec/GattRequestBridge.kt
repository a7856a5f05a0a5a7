/*
 * Declares the callbacks that carry a GATT server's events for each remote device. These are
 * connection changes, written characteristic values, notification enable, sent and disable, and
 * MTU changes.
 */
package app.codec

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattDescriptor

/** Where [GattServerHandler] hands the GATT server's events, on the GATT executor. */
interface GattRequestBridge {
    fun handleConnected(device: BluetoothDevice)

    fun handleDisconnected(device: BluetoothDevice)

    fun handleCharacteristicWrite(device: BluetoothDevice, value: ByteArray)

    fun handleEnableNotify(device: BluetoothDevice, descriptor: BluetoothGattDescriptor)

    fun handleNotifySent(device: BluetoothDevice)

    fun handleDisableNotify(device: BluetoothDevice)

    fun handleMtuChanged(device: BluetoothDevice, mtu: Int)
}
