/*
 * Acts as the Android GATT server callback and hands connection, write, MTU and notification
 * events to a GattRequestBridge, queuing each onto the GattExecutor instead of running it on the
 * callback thread. Replies to write requests are sent straight from the callback through the
 * server stored by setGattServer, and are silently skipped until that setter has run.
 * Service-added results go synchronously to the optional listener.
 */
package app.codec

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import listener.ServiceAddedListener
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class GattServerHandler(
    gattExecutor: GattExecutor,
    private val requestBridge: GattRequestBridge,
    private val serviceAddedListener: ServiceAddedListener? = null,
) : BluetoothGattServerCallback() {

    private val logger: Logger = LoggerFactory.getLogger(GattServerHandler::class.java)
    /**
     * Held weakly, so once the executor is collected every executorRef.get()?.execute call does
     * nothing and the event is dropped without error.
     */
    private val executorRef = WeakReference(gattExecutor)

    private var gattServer: BluetoothGattServer? = null

    private fun sendResponse(device: BluetoothDevice, requestId: Int, value: ByteArray) {
        // Always reports success at offset 0, echoing the given bytes back; a no-op while
        // gattServer is still null.
        gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, value)
    }

    override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
        super.onConnectionStateChange(device, status, newState)
        executorRef.get()?.execute {
            // States other than connected and disconnected, such as connecting, are ignored.
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    requestBridge.handleConnected(device)
                }
                BluetoothProfile.STATE_DISCONNECTED -> requestBridge.handleDisconnected(device)
            }
        }
    }

    override fun onCharacteristicWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        characteristic: BluetoothGattCharacteristic,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray,
    ) {
        super.onCharacteristicWriteRequest(
            device,
            requestId,
            characteristic,
            preparedWrite,
            responseNeeded,
            offset,
            value
        )
        // The bridge gets the raw value whatever the offset or preparedWrite flag, and the reply
        // below can go out before this queued task runs.
        executorRef.get()?.execute {
            requestBridge.handleCharacteristicWrite(device, value)
        }
        if (responseNeeded) {
            sendResponse(device, requestId, value)
        }
    }

    override fun onDescriptorWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        descriptor: BluetoothGattDescriptor,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray,
    ) {
        super.onDescriptorWriteRequest(
            device,
            requestId,
            descriptor,
            preparedWrite,
            responseNeeded,
            offset,
            value
        )
        when {
            // contentEquals compares bytes, not array identity; on enable, handleNotifySent runs
            // right after handleEnableNotify in the same task, so the bridge sees both in that
            // order.
            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE.contentEquals(value) -> {
                executorRef.get()?.execute {
                    requestBridge.handleEnableNotify(device, descriptor)
                    requestBridge.handleNotifySent(device)
                }
            }
            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE.contentEquals(value) -> {
                executorRef.get()?.execute {
                    requestBridge.handleDisableNotify(device)
                }
            }
        }
        // Values matching neither branch, such as an indication enable, get only this reply.
        if (responseNeeded) {
            descriptor.value = value
            sendResponse(device, requestId, value)
        }
    }

    override fun onMtuChanged(device: BluetoothDevice, mtu: Int) {
        executorRef.get()?.execute {
            requestBridge.handleMtuChanged(device, mtu)
        }
    }

    override fun onNotificationSent(device: BluetoothDevice, status: Int) {
        super.onNotificationSent(device, status)
        executorRef.get()?.execute {
            // Failed sends are dropped, so the bridge is told only of successful ones.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                requestBridge.handleNotifySent(device)
            }
        }
    }

    override fun onServiceAdded(status: Int, service: BluetoothGattService) {
        super.onServiceAdded(status, service)
        // Called on the callback thread, not through the executor.
        serviceAddedListener?.invoke(status, service)
    }

    fun setGattServer(server: BluetoothGattServer) {
        gattServer = server
    }
}
