package app.network;

import com.assaabloy.mobilekeys.api.network.NetworkConfiguration;

/** The network parameters of the mobile-keys configuration, as the wrapper keeps them. */
public final class NetworkSettings {
    /**
     * Stored as passed, without a null check.
     */
    public final NetworkConfiguration configuration;

    public NetworkSettings(NetworkConfiguration configuration) {
        this.configuration = configuration;
    }
}
