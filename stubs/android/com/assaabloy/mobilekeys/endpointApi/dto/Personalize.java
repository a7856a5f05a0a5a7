package com.assaabloy.mobilekeys.endpointApi.dto;

/**
 * Stand-in for the mobile-keys SDK's PERSONALIZE setup command, written from its callers in this project (its fields are not named there).
 */
public class Personalize extends SetupCommand {
    @Override
    public SetupCommandType getCommandType() {
        return SetupCommandType.PERSONALIZE;
    }
}
