package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.EndpointInfo;

/**
 * Stand-in for the mobile-keys SDK wrapper's endpoint information, written from its callers in this project.
 */
public final class OrigoEndpointInfo {
    /** Counters that a caller steps; they guard nothing. */
    public static int b = 0;
    public static int c = 1;

    private final EndpointInfo endpointInfo;

    public OrigoEndpointInfo(EndpointInfo endpointInfo) {
        this.endpointInfo = endpointInfo;
    }

    /** The endpoint id, as statistics events carry it. */
    public String a() {
        return endpointInfo.getEndpointId();
    }

    /** The endpoint id, as the statistics tracker is told it. */
    public String b() {
        return endpointInfo.getEndpointId();
    }
}
