package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in for the mobile-keys SDK's opening trigger action, written from its callers in this project: what a
 * trigger says about a scanned reader, open it (with an opening type) or leave it.
 */
public final class OpeningTriggerAction {
    public enum OpeningAction {
        OPEN, NONE
    }

    private static final OpeningTriggerAction NO_OPENING = new OpeningTriggerAction(OpeningAction.NONE, null);

    private final OpeningAction action;
    private final OpeningType openingType;

    private OpeningTriggerAction(OpeningAction action, OpeningType openingType) {
        this.action = action;
        this.openingType = openingType;
    }

    public static OpeningTriggerAction noOpening() {
        return NO_OPENING;
    }

    public static OpeningTriggerAction open(OpeningType openingType) {
        return new OpeningTriggerAction(OpeningAction.OPEN, openingType);
    }

    public OpeningAction action() {
        return action;
    }

    public OpeningType openingType() {
        return openingType;
    }

    @Override
    public String toString() {
        return action == OpeningAction.OPEN ? "OPEN " + openingType : "NONE";
    }
}
