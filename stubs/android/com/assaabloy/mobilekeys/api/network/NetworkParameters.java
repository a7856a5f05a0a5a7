package com.assaabloy.mobilekeys.api.network;

/**
 * Stand-in for the mobile-keys SDK's network parameters, written from its callers in this project.
 */
public interface NetworkParameters {
    int connectionTimeout();

    int packetTimeout();
}
