package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's endpoint information, written from its callers in this project.
 */
public final class EndpointInfo {
    private final String endpointId;

    public EndpointInfo(String endpointId) {
        this.endpointId = endpointId;
    }

    public String getEndpointId() {
        return endpointId;
    }
}
