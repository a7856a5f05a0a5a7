package com.assaabloy.mobilekeys.common.tools;

/**
 * Stand-in for the mobile-keys SDK's string helper, written from its callers in this project.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
