package com.assaabloy.seos.access.apdu;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: the commands that clear and set up a Seos file
 * system. Their encoding is proprietary: it is not written here, so asking for them fails.
 */
public final class SeosApduFactory {
    private SeosApduFactory() {
    }

    public static ApduCommand clearFileSystemCommand() {
        throw new UnsupportedOperationException("Seos file-system command (proprietary, not in the stand-in)");
    }

    public static ApduCommand initializeFileSystemCommand(byte[] key) {
        throw new UnsupportedOperationException("Seos file-system command (proprietary, not in the stand-in)");
    }
}
