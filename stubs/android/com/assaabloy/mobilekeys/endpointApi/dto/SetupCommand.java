package com.assaabloy.mobilekeys.endpointApi.dto;

/**
 * Stand-in for the mobile-keys SDK's endpoint setup command (read from the server's JSON with Gson), written from its callers in this
 * project.
 */
public abstract class SetupCommand {
    public abstract SetupCommandType getCommandType();
}
