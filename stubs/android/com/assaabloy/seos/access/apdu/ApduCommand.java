package com.assaabloy.seos.access.apdu;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: an APDU command, written from its callers in this project.
 */
public class ApduCommand {
    private final byte[] bytes;

    public ApduCommand(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toBytes() {
        return bytes.clone();
    }
}
