/*
 * Runnable that turns one BLE ScanResult into a ScanInfo, hands it to callback.outer.onScanInfo
 * and then calls onDispatched on it; a SecurityException raised along the way ends the run without
 * dispatching.
 */
package app.codec

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult

class ScanResultCallbackTask(val callback: BleScanner.ScanResultCallback, val scanResult: ScanResult) : Runnable {
    override fun run() {
        try {
            val device: BluetoothDevice = scanResult.device
            val offset = BleScanner.rssiOffset(scanResult.rssi)
            val address = device.address
            val rssi = scanResult.rssi + offset
            val scanRecord: ScanRecord = scanResult.scanRecord!!
            // The offset is computed from the raw RSSI and added to it, and the timestamp is cut
            // to whole milliseconds by integer division, so 2500400000 ns gives 2500.
            val scanInfo = ScanInfo.create(
                address,
                rssi,
                scanRecord.bytes,
                scanResult.timestampNanos / 1000000
            )
            callback.outer.onScanInfo(scanInfo)
            scanInfo.onDispatched()
        } catch (e: SecurityException) {
            BleScanner.logTag()
            e.message
        }
    }
}
