package com.assaabloy.mobilekeys.api;

import java.util.Map;

/**
 * Stand-in for the mobile-keys SDK's mobile key, written from its callers in this project: a key carries
 * metadata by tag.
 */
public final class MobileKey {
    private final Map<Integer, byte[]> additionalMetadata;

    public MobileKey(Map<Integer, byte[]> additionalMetadata) {
        this.additionalMetadata = additionalMetadata;
    }

    public byte[] getAdditionalMetadata(int tag) {
        return additionalMetadata.get(tag);
    }
}
