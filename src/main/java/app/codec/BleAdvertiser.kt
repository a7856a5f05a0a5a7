/*
 * Runs BLE advertising by driving the platform's BluetoothLeAdvertiser and passing each start,
 * failure and stop back to the base advertiser. startAdvertising starts a repeating timer, then
 * starts one connectable advertisement for each configured tx power level. When retry is enabled,
 * it also starts a set of non-connectable beacon advertisements that time out after 60 seconds.
 * The callbacks of each set are kept in their own list, pending for connectable and active for
 * non-connectable, so stopAdvertising can stop exactly those. Every ten minutes the timer calls
 * the base restart while isRunning() is true.
 */
package app.codec

import android.annotation.TargetApi
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.os.Build.VERSION_CODES
import android.os.ParcelUuid

import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.common.tools.HexUtils
import com.assaabloy.mobilekeys.common.tools.StringUtils

import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Platform results reach the base class only through the inner callback classes and the companion
 * forwarders, because the start methods return true before any outcome is known.
 */
@TargetApi(VERSION_CODES.LOLLIPOP)
internal class BleAdvertiser(
    context: Context,
    executor: GattExecutor,
    config: AdvertiseConfig,
    environment: BleEnvironment,
    callback: RetryCallback
) : BaseAdvertiser(
    executor, context, config, environment, callback
), TimerCallback<Any?> {

    /**
     * Callbacks of the non-connectable set, replaced on each start; stopActiveAdvertising stops
     * the advertisements tied to them.
     */
    private var activeCallbacks: List<AdvertiseCallback> = listOf()
    /**
     * Callbacks of the connectable set, one per tx power level, replaced each time
     * restartAdvertising runs.
     */
    private var pendingCallbacks: List<AdvertiseCallback> = listOf()
    /**
     * Sends connectable start results to the pending notifications of the enclosing advertiser.
     */
    inner class StartCallback : AdvertiseCallback() {

        override fun onStartFailure(value: Int) {
            onPendingStartFailed(this@BleAdvertiser)
        }

        override fun onStartSuccess(settings: AdvertiseSettings?) {
            onAdvertisingStarted(this@BleAdvertiser)
        }
    }

    /**
     * Sends non-connectable start results to the active notifications of the enclosing advertiser.
     */
    inner class ActiveCallback() : AdvertiseCallback() {

        override fun onStartFailure(value: Int) {
            onActiveStartFailed(this@BleAdvertiser)
        }

        override fun onStartSuccess(settings: AdvertiseSettings?) {
            onActiveStarted(this@BleAdvertiser)
        }
    }

    /**
     * Starts one connectable advertisement per entry of txPowerLevels. Each one gets a service
     * UUID from fromInt(serviceUuid, txPower), so two levels give two advertisements with two
     * UUIDs. An empty list starts nothing and leaves pendingCallbacks empty. The adapter name is
     * set only when the configured name is non-empty, which matches setIncludeDeviceName below.
     */
    private fun restartAdvertising() {
        val config = advertiserConfig()
        if (!config.name().isNullOrEmpty()) {
            bluetoothManager().adapter.name = config.name()
        }

        pendingCallbacks = config.txPowerLevels().map { txPower ->
            val settings = AdvertiseSettings.Builder()
                .setAdvertiseMode(config.advertiseMode)
                .setConnectable(true)
                .setTxPowerLevel(config.txPowerLevel)
                .build()
            val uuid = fromInt(config.serviceUuid, txPower)
            val builder = AdvertiseData.Builder()
                .setIncludeDeviceName(!StringUtils.isEmpty(config.name()))
                .setIncludeTxPowerLevel(true)
                .addServiceUuid(ParcelUuid(uuid))
            val callback = StartCallback()

            // When manufacturer data is configured, it goes in the main advertisement. Otherwise
            // extended bytes are built and sent in a scan response, so the main packet holds only
            // the name, the tx power and the UUID.
            if (config.hasManufacturerData()) {
                val manufacturerBytes = manufacturerBytes(
                    config.manufacturerId(),
                    config.manufacturerPayload()
                )
                builder.addManufacturerData(config.manufacturerCode, manufacturerBytes)
                val data = builder.build()
                uuid.toString()
                HexUtils.toHex(manufacturerBytes)
                bleAdvertiserOrNull()!!.startAdvertising(settings, data, callback)
            } else {
                val data = builder.build()
                // This branch runs only when hasManufacturerData() is false, so that argument is
                // always false here.
                val manufacturerBytes = extendedManufacturerBytes(
                    config.manufacturerId(),
                    config.manufacturerPayload(),
                    config.protocolVersion,
                    config.deviceType,
                    config.connectableFlag,
                    config.timeoutFlag,
                    config.rangeSetting,
                    config.hasManufacturerData(),
                    config.openingType,
                    config.featureFlags,
                    config.reservedFlags
                )
                uuid.toString()
                HexUtils.toHex(manufacturerBytes)
                // The manufacturer data goes into the scan response
                val scanResponseData = AdvertiseData.Builder()
                    .addManufacturerData(advertiserConfig().manufacturerCode, manufacturerBytes)
                    .build()
                bleAdvertiserOrNull()!!.startAdvertising(settings, data, scanResponseData, callback)
            }
            // The callback is the map result, and it is the handle that later stops this
            // advertisement.
            callback
        }
    }

    /**
     * Sends a stop for each connectable callback and then notifies the base class. With an empty
     * list, only the notification is sent.
     */
    private fun stopPendingAdvertising() {
        for (callback in pendingCallbacks) {
            val advertiser = bleAdvertiserOrNull()
            if (advertiser != null) {
                advertiser.stopAdvertising(callback)
            }
        }
        super.notifyPendingStopped()
    }

    // Beacon frame: prefix, UUID bytes, up to four bytes of the hex value, trailer
    private fun buildAdvertiseData(config: AdvertiseConfig, value: Int): AdvertiseData {
        // The buffer holds 24 bytes and array() returns all of them, so any bytes after the
        // trailer stay zero. If the parts written add up to more than 24 bytes, put throws
        // BufferOverflowException.
        val buffer = ByteBuffer.allocate(24).apply {
            put(0x02.toByte())
            put(0x15.toByte())

            val uuid = UuidBytes.toBytes(beaconFromInt(config.beaconUuid, value))
            uuid.forEach { put(it) }

            val name = HexUtils.toBytes(config.majorMinorHex)
            // Only the first four decoded bytes are written. A shorter value writes fewer bytes
            // and moves the trailer forward.
            name.take(4)
                .forEach { put(it) }

            put(0xB5.toByte())
        }
        return AdvertiseData.Builder()
            .addManufacturerData(0x4C, buffer.array())
            .build()
    }

    private fun stopActiveAdvertising() {
        for (callback in activeCallbacks) {
            val advertiser = bleAdvertiserOrNull()
            if (advertiser != null) {
                advertiser.stopAdvertising(callback)
            }
        }
        super.notifyActiveStopped()
    }

    private var bleAdvertiser: BluetoothLeAdvertiser? = null

    /**
     * Looks up the LE advertiser once and caches it. If the adapter has none, it throws
     * IllegalStateException instead of returning null, so callers that use !! get either an
     * advertiser or that exception.
     */
    private fun bleAdvertiserOrNull(): BluetoothLeAdvertiser? {
        if (bleAdvertiser == null) {
            bleAdvertiser = bluetoothManager().adapter.bluetoothLeAdvertiser
                ?: throw IllegalStateException(
                    StringCipher.decode(
                        "",
                        (CipherShift.value() xor 0xc160dc12.toInt()).toChar(),
                        (CipherSeed.value() xor 0x478fad1c.toInt()).toChar()
                    )
                )
        }

        return bleAdvertiser
    }

    /**
     * Builds the non-connectable set, one beacon advertisement per tx power level, with the level
     * passed into the beacon UUID. The 60000 ms timeout makes the platform end each one after a
     * minute without any stop call.
     */
    private fun startNonConnectableAdvertising() {
        val config = advertiserConfig()
        bluetoothManager().adapter.name = config.name()
        activeCallbacks = config.txPowerLevels().map { txPower ->
            val settings: AdvertiseSettings = AdvertiseSettings.Builder()
                .setAdvertiseMode(config.advertiseMode)
                .setConnectable(false)
                .setTimeout(60000)
                .setTxPowerLevel(config.txPowerLevel)
                .build()
            StringCipher.decode(
                "",
                (CipherMask.value() xor 0xb619712d.toInt()).toChar(),
                (CipherSalt.value() xor 0xe2ad92d3.toInt()).toChar()
            )
            val data = buildAdvertiseData(config, txPower)
            val callback = ActiveCallback()

            bleAdvertiserOrNull()!!.startAdvertising(settings, data, callback)
            callback
        }
    }

    /**
     * Stops the timer first so that a tick cannot restart advertising during shutdown, then stops
     * both sets. It always returns true.
     */
    override fun stopAdvertising(): Boolean {
        timer.stop()
        stopPendingAdvertising()
        stopActiveAdvertising()

        return true
    }

    override fun isBleEnabled(): Boolean {
        return BleSupportHelper.isBleEnabled(context(), true)
    }

    /**
     * Starts in this order: the timer, the connectable set, then the non-connectable set if retry
     * is enabled. A missing LE advertiser throws from here instead of returning false.
     */
    override fun startAdvertising(): Boolean {
        timer.start()
        restartAdvertising()
        if (advertiserConfig().isRetryEnabled) {
            startNonConnectableAdvertising()
        }
        return true
    }

    /**
     * Calls restart only when isRunning() is true; otherwise the tick does nothing.
     */
    override fun onTimerTick(ignore: Any?) {
        if (isRunning()) {
            restart()
        }
    }

    /**
     * Takes this class as its tick callback and TIMEOUT as its period, and runs on the executor
     * also given to the base class.
     */
    private val timer = RepeatingTimer<Any?>(
        executor, this, TIMEOUT
    )

    companion object {
        @JvmStatic
        private val LOG: Logger = LoggerFactory.getLogger(BleAdvertiser::class.java)

        // Ten minutes, which is 600000 ms.
        private val TIMEOUT = TimeUnit.MINUTES.toMillis(10)

        // These forwarders call the base notification methods on the given advertiser for the
        // inner callback classes.
        @JvmStatic
        fun onAdvertisingStarted(advertiser: BleAdvertiser) {
            advertiser.notifyPendingStarted()
        }

        @JvmStatic
        fun onActiveStartFailed(advertiser: BleAdvertiser) {
            advertiser.notifyActiveFailed()
        }

        @JvmStatic
        fun onActiveStarted(advertiser: BleAdvertiser) {
            advertiser.notifyActiveStarted()
        }

        @JvmStatic
        fun onPendingStartFailed(advertiser: BleAdvertiser){
            advertiser.notifyPendingFailed()
        }
    }
}
