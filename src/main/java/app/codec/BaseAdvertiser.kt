package app.codec

import android.bluetooth.BluetoothManager
import android.content.Context
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Base of the SDK's BLE advertiser: keeps the state of the connectable adverts ("pending") and of the beacon
 * frames ("active"), restarts, and builds the service UUIDs and manufacturer data.
 */
abstract class BaseAdvertiser(
    private val executor: GattExecutor,
    private val context: Context,
    private val config: AdvertiseConfig,
    private val environment: BleEnvironment,
    private val retryCallback: RetryCallback,
) {
    private var running = false
    private var pendingStarted = false
    private var activeStarted = false

    abstract fun startAdvertising(): Boolean

    abstract fun stopAdvertising(): Boolean

    abstract fun isBleEnabled(): Boolean

    fun advertiserConfig(): AdvertiseConfig = config

    fun bluetoothManager(): BluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    fun context(): Context = context

    fun isRunning(): Boolean = running

    fun start(): Boolean {
        // When BLE is off, startAdvertising is not called and running stays false.
        running = isBleEnabled() && startAdvertising()
        return running
    }

    fun stop(): Boolean {
        // Cleared even if stopAdvertising then fails.
        running = false
        return stopAdvertising()
    }

    fun restart() {
        // Unlike start, this does not check isBleEnabled first.
        stopAdvertising()
        running = startAdvertising()
    }

    fun notifyPendingStarted() {
        pendingStarted = true
    }

    /**
     * Failures of either kind notify retryCallback; stops do not.
     */
    fun notifyPendingFailed() {
        pendingStarted = false
        retryCallback.onAdvertisingFailed()
    }

    fun notifyPendingStopped() {
        pendingStarted = false
    }

    fun notifyActiveStarted() {
        activeStarted = true
    }

    fun notifyActiveFailed() {
        activeStarted = false
        retryCallback.onAdvertisingFailed()
    }

    fun notifyActiveStopped() {
        activeStarted = false
    }

    /** A service UUID on the Bluetooth base UUID, its 32-bit part being [base] + [value]. */
    fun fromInt(base: Int, value: Int): UUID = onBaseUuid(base.toLong() + value)

    /** The beacon UUID for [value], its 32-bit part being [base] xor [value]. */
    fun beaconFromInt(base: Int, value: Int): UUID = onBaseUuid((base xor value).toLong())

    /**
     * Only the low 32 bits are kept, so a sum above 0xFFFFFFFF or a negative base wraps. For
     * example, 0x1801 gives 00001801-0000-1000-8000-00805f9b34fb.
     */
    private fun onBaseUuid(shortUuid: Long): UUID =
        UUID(((shortUuid and 0xFFFFFFFFL) shl 32) or 0x1000L, BLUETOOTH_BASE_LSB)

    /** Manufacturer data: the id (two bytes, big-endian), then the payload. */
    fun manufacturerBytes(id: Int, payload: ByteArray): ByteArray =
        ByteBuffer.allocate(2 + payload.size).putShort(id.toShort()).put(payload).array()

    /**
     * Manufacturer data of the scan response: id (two bytes), protocol version, device type, a flags byte
     * (connectable, timeout, manufacturer data), range, opening type, feature and reserved flags, then the payload.
     */
    fun extendedManufacturerBytes(
        id: Int,
        payload: ByteArray,
        protocolVersion: Int,
        deviceType: Int,
        connectable: Boolean,
        timeout: Boolean,
        rangeSetting: Int,
        hasManufacturerData: Boolean,
        openingType: Int,
        featureFlags: Int,
        reservedFlags: Int,
    ): ByteArray {
        // Connectable plus manufacturer data gives 0x05.
        var flags = 0
        if (connectable) flags = flags or 0x01
        if (timeout) flags = flags or 0x02
        if (hasManufacturerData) flags = flags or 0x04
        // Nine header bytes: two for the id and one for each of the seven fields. Each Int keeps
        // only its low byte, so 0x1FF is written as 0xFF.
        return ByteBuffer.allocate(9 + payload.size)
            .putShort(id.toShort())
            .put(protocolVersion.toByte())
            .put(deviceType.toByte())
            .put(flags.toByte())
            .put(rangeSetting.toByte())
            .put(openingType.toByte())
            .put(featureFlags.toByte())
            .put(reservedFlags.toByte())
            .put(payload)
            .array()
    }

    private companion object {
        /**
         * The low half of the Bluetooth base UUID, 800000805F9B34FB, written as a signed long.
         */
        const val BLUETOOTH_BASE_LSB = -0x7fffff7fa064cb05L
    }
}
