package com.assaabloy.mobilekeys.endpointApi.dto;

/**
 * Stand-in for the mobile-keys SDK's endpoint setup command types, written from their callers in this project.
 */
public enum SetupCommandType {
    PERSONALIZE,
    CDM,
    POLL,
    AKE
}
