package com.assaabloy.seos.access.apdu;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: an APDU response, written from its callers in this project.
 */
public class ApduResult {
    private final byte[] bytes;

    public ApduResult(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toBytes() {
        return bytes.clone();
    }
}
