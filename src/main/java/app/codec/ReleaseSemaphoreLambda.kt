package app.codec

import android.bluetooth.BluetoothGattService
import java.util.concurrent.Semaphore

class ReleaseSemaphoreLambda(val semaphore: Semaphore) : (Int, BluetoothGattService) -> Unit {
    override operator fun invoke(service: Int, event: BluetoothGattService) {
        releaseOnService(service, event)
    }

    fun releaseOnService(entryService: Int, service: BluetoothGattService) {
        semaphore.release()
    }
}
