package com.assaabloy.mobilekeys.api.ble;

import java.util.Collection;

/**
 * Stand-in for the mobile-keys SDK's BLE door reader as the scan sees it, written from its callers in this
 * project: its address, name and signal strength, the scan response's optional data and the times it was heard.
 */
public final class Reader {
    private final String address;
    private final String name;
    private final int rssi;
    private final byte[] optionalScanResponseData;
    private final Collection<Long> scanHistory;

    public Reader(String address, String name, int rssi, byte[] optionalScanResponseData, Collection<Long> scanHistory) {
        this.address = address;
        this.name = name;
        this.rssi = rssi;
        this.optionalScanResponseData = optionalScanResponseData;
        this.scanHistory = scanHistory;
    }

    public String address() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int rssi() {
        return rssi;
    }

    public byte[] getOptionalScanResponseData() {
        return optionalScanResponseData;
    }

    public Collection<Long> scanHistory() {
        return scanHistory;
    }

    /** How near the phone is to this reader, from its signal strength. */
    public ReaderState readerState() {
        return ReaderState.of(rssi);
    }
}
