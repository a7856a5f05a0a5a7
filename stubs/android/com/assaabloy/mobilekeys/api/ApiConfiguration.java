package com.assaabloy.mobilekeys.api;

import com.assaabloy.mobilekeys.api.hce.NfcConfiguration;
import com.assaabloy.mobilekeys.api.hce.NfcParameters;
import com.assaabloy.mobilekeys.api.network.NetworkConfiguration;
import com.assaabloy.mobilekeys.api.network.NetworkParameters;

/**
 * Stand-in for the mobile-keys SDK's configuration, written from its callers in this project: the application's id
 * and description, and the NFC, event and network parameters.
 */
public final class ApiConfiguration {
    private final String applicationId;
    private final String applicationDescription;
    private final NfcParameters nfcParameters;
    private final EventParameters eventParameters;
    private final NetworkParameters networkParameters;

    private ApiConfiguration(Builder builder) {
        this.applicationId = builder.applicationId;
        this.applicationDescription = builder.applicationDescription;
        this.nfcParameters = builder.nfcParameters;
        this.eventParameters = builder.eventParameters;
        this.networkParameters = builder.networkParameters;
    }

    public NfcParameters nfcParameters() {
        return nfcParameters;
    }

    public EventParameters eventParameters() {
        return eventParameters;
    }

    public NetworkParameters networkParameters() {
        return networkParameters;
    }

    public static final class Builder {
        private String applicationId;
        private String applicationDescription;
        private NfcParameters nfcParameters = new NfcConfiguration.Builder().build();
        private final EventParameters eventParameters = new EventConfiguration.Builder().build();
        private final NetworkParameters networkParameters = new NetworkConfiguration.Builder().build();

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApplicationDescription(String applicationDescription) {
            this.applicationDescription = applicationDescription;
            return this;
        }

        public Builder setNfcParameters(NfcParameters nfcParameters) {
            this.nfcParameters = nfcParameters;
            return this;
        }

        public ApiConfiguration build() {
            return new ApiConfiguration(this);
        }
    }
}
