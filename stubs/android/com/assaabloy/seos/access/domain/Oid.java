package com.assaabloy.seos.access.domain;

import com.assaabloy.mobilekeys.common.tools.HexUtils;

/**
 * Stand-in for the Seos access SDK's object identifier, written from its callers in this project.
 */
public final class Oid {
    private final byte[] data;

    public Oid(byte[] data) {
        this.data = data;
    }

    public String dataAsHex() {
        return HexUtils.toHex(data);
    }
}
