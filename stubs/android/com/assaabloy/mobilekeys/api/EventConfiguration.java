package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's event configuration, written from its callers in this project: a value that
 * the SDK adds to the events it reports.
 */
public final class EventConfiguration implements EventParameters {
    private final String customEventValue;

    private EventConfiguration(String customEventValue) {
        this.customEventValue = customEventValue;
    }

    @Override
    public String customEventValue() {
        return customEventValue;
    }

    public static final class Builder {
        private String customEventValue;

        public Builder setCustomEventValue(String customEventValue) {
            this.customEventValue = customEventValue;
            return this;
        }

        public EventConfiguration build() {
            return new EventConfiguration(customEventValue);
        }
    }
}
