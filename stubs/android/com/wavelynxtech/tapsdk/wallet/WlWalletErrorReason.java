package com.wavelynxtech.tapsdk.wallet;

/**
 * Stands in for the WaveLynx tap SDK's reason of a failed wallet request (the SDK is not served). NONE goes with a
 * successful result.
 */
public enum WlWalletErrorReason {
    NONE,
    MISC_ERR_GOOGLE,
    CANNOT_CONNECT_SAMSUNG,
    MISC_ERR_SAMSUNG,
}
