package app.codec

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult

class ScanResultCallbackTask(val callback: BleScanner.ScanResultCallback, val scanResult: ScanResult) : Runnable {
    override fun run() {
        val result = scanResult
        try {
            val device: BluetoothDevice = result.device
            val offset = BleScanner.rssiOffset(result.rssi)
            val address = device.address
            val rssi = result.rssi + offset
            val scanRecord: ScanRecord = result.scanRecord!!
            val scanInfo = ScanInfo.create(
                address,
                rssi,
                scanRecord.bytes,
                result.timestampNanos / 1000000
            )
            callback.outer.onScanInfo(scanInfo)
            scanInfo.onDispatched()
        } catch (e: SecurityException) {
            BleScanner.logTag()
            e.message
        }
    }
}
