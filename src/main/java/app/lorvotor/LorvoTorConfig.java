/*
 * Builds the configuration objects from an ApiConfiguration: it keeps its NFC parameters and
 * builds network settings from its timeouts. Each step also updates the shared StepCounters.
 * Whether construction finishes depends on the parity of StepCounters.seed.
 */
package app.lorvotor;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.EventConfiguration;
import com.assaabloy.mobilekeys.api.network.NetworkConfiguration;

import app.network.NetworkSettings;
import app.network.StepCounters;
import app.nfc.NfcParametersSource;

/**
 * Provides parameters for assaabloy-mobile-keys.
 */

public final class LorvoTorConfig {
   public static int instanceCount;
   public static int instanceId = 1;

   /**
    * Config for assaabloy-mobile-keys
    */
   public final NfcParametersSource nfcParams;

   /**
    * Config for assaabloy-mobile-keys
    */
   public final NetworkSettings networkConfig;

   /**
    * Copies the NFC parameters, then builds an event configuration from the custom event value,
    * and a network configuration with the connection and packet timeouts.
    */
   public LorvoTorConfig(ApiConfiguration apiConfiguration) {
      // The cast throws ClassCastException if the parameters are not an NfcParametersSource.
      nfcParams = (NfcParametersSource) apiConfiguration.nfcParameters();

      EventConfiguration.Builder eventBuilder = new EventConfiguration.Builder();
      eventBuilder.setCustomEventValue(apiConfiguration.eventParameters().customEventValue());
      eventBuilder.build();

      NetworkConfiguration.Builder networkBuilder = new NetworkConfiguration.Builder();
      int connectionTimeout = apiConfiguration.networkParameters().connectionTimeout();
      // the step counters are advanced around each builder call and an odd or even step aborts construction
      StepCounters.step = (StepCounters.seed + 49) % 128;
      networkBuilder.setConnectionTimeout(connectionTimeout);
      int next = StepCounters.seed + 57;
      StepCounters.step = next % 128;
      // An even seed makes seed + 57 odd, so "throw null" raises NullPointerException here. With
      // seed 1, next is 58 and construction goes on.
      if (next % 2 != 0) {
         throw null;
      }
      int packetTimeout = apiConfiguration.networkParameters().packetTimeout();
      next = StepCounters.seed + 107;
      StepCounters.step = next % 128;
      networkBuilder.setPacketTimeout(packetTimeout);
      if (next % 2 != 0) {
         throw null;
      }
      next = StepCounters.seed + 3;
      StepCounters.step = next % 128;
      if (next % 2 != 0) {
         networkBuilder.build();
         throw null;
      }
      // Only an odd seed gets this far. With seed 1, step is now 4, and the next value is 93, or
      // 127 when the configuration is null. Either is odd, so the seed stays odd.
      NetworkConfiguration networkConfig = networkBuilder.build();
      NetworkSettings settings = null;
      // A null configuration leaves networkConfig null rather than failing.
      if (networkConfig == null) {
         next = StepCounters.step + 123;
         StepCounters.seed = next % 128;
      } else {
         settings = new NetworkSettings(networkConfig);
         next = StepCounters.step + 89;
         StepCounters.seed = next % 128;
      }
      if (next % 2 == 0) {
         throw null;
      }
      this.networkConfig = settings;
   }
}
