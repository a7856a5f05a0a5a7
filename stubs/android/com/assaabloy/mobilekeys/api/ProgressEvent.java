package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's transaction progress event, written from its callers in this project.
 */
public final class ProgressEvent {
    private final ProgressType progressType;

    public ProgressEvent(ProgressType progressType) {
        this.progressType = progressType;
    }

    public ProgressType progressType() {
        return progressType;
    }
}
