package com.assaabloy.seos.access.internal.util;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: hex helper, written from its callers in this project.
 */
public final class HexUtils {
    private HexUtils() {
    }

    public static String toHex(byte value) {
        return String.format("%02X", value & 0xFF);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(toHex(b));
        }
        return hex.toString();
    }
}
