package com.assaabloy.mobilekeys.common.tools;

/**
 * Stand-in for the mobile-keys SDK's byte helper, written from its callers in this project.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** Big-endian. */
    public static byte[] shortToByteArray(short value) {
        return new byte[] {(byte) (value >> 8), (byte) value};
    }
}
