package com.assaabloy.mobilekeys.endpointApi.dto;

/**
 * Stand-in for the mobile-keys SDK's CDM setup command, written from its callers in this project (its fields are not named there).
 */
public class RunCdmSession extends SetupCommand {
    @Override
    public SetupCommandType getCommandType() {
        return SetupCommandType.CDM;
    }
}
