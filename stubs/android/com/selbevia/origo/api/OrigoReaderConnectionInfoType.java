package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;

/**
 * Stand-in for the mobile-keys SDK wrapper's reader connection info, written from its callers in this project.
 */
public final class OrigoReaderConnectionInfoType {
    private final ReaderConnectionInfoType readerConnectionInfoType;

    public OrigoReaderConnectionInfoType(ReaderConnectionInfoType readerConnectionInfoType) {
        this.readerConnectionInfoType = readerConnectionInfoType;
    }

    public ReaderConnectionInfoType getReaderConnectionInfoType() {
        return readerConnectionInfoType;
    }
}
