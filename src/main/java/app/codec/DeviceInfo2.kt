package app.codec

/** The device store that the statistics reporter reads ([DeviceStatusStore]). */
typealias DeviceInfo2 = DeviceStatusSource
