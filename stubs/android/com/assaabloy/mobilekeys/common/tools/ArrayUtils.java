package com.assaabloy.mobilekeys.common.tools;

/**
 * Stand-in for the mobile-keys SDK's array helper, written from its callers in this project.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static byte[] copy(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }
}
