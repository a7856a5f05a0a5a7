/*
 * An immutable set of settings for one BLE advertisement: the advertising mode and power, the
 * service and beacon identifiers, manufacturer data, and the flag and type fields of the frame.
 * Five of the values are private and read through accessor functions; the rest are public vals.
 */
package app.codec

/** What [BleAdvertiser] advertises: name, power levels and mode, service UUID, manufacturer data, beacon frame. */
class AdvertiseConfig(
    private val name: String?,
    private val txPowerLevels: List<Int>,
    val advertiseMode: Int,
    val txPowerLevel: Int,
    val serviceUuid: Int,
    private val hasManufacturerData: Boolean,
    private val manufacturerId: Int,
    private val manufacturerPayload: ByteArray,
    val manufacturerCode: Int,
    val protocolVersion: Int,
    val deviceType: Int,
    val connectableFlag: Boolean,
    val timeoutFlag: Boolean,
    val rangeSetting: Int,
    val openingType: Int,
    val featureFlags: Int,
    val reservedFlags: Int,
    val isRetryEnabled: Boolean,
    val beaconUuid: Int,
    val majorMinorHex: String,
) {
    /**
     * May return null when no name was given.
     */
    fun name(): String? = name

    fun txPowerLevels(): List<Int> = txPowerLevels

    fun hasManufacturerData(): Boolean = hasManufacturerData

    fun manufacturerId(): Int = manufacturerId

    /**
     * Returns the stored array itself rather than a copy, so a change made through it is seen by
     * every later reader.
     */
    fun manufacturerPayload(): ByteArray = manufacturerPayload
}
