package com.assaabloy.mobilekeys.endpointApi.dto;

/**
 * Stand-in for the mobile-keys SDK's AKE setup command, written from its callers in this project (its fields are not named there).
 */
public class AkeCommand extends SetupCommand {
    @Override
    public SetupCommandType getCommandType() {
        return SetupCommandType.AKE;
    }
}
