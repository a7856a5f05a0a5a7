/*
 * GATT service callback that releases one semaphore permit and ignores both status and service, so
 * a thread blocked on acquire can proceed.
 */
package app.codec

import android.bluetooth.BluetoothGattService
import java.util.concurrent.Semaphore

class ReleaseSemaphoreLambda(val semaphore: Semaphore) : (Int, BluetoothGattService) -> Unit {
    override operator fun invoke(status: Int, service: BluetoothGattService) {
        releaseOnService(status, service)
    }

    fun releaseOnService(status: Int, service: BluetoothGattService) {
        semaphore.release()
    }
}
