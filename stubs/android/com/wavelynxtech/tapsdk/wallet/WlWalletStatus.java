package com.wavelynxtech.tapsdk.wallet;

/**
 * Stands in for the WaveLynx tap SDK's result status of a wallet request (the SDK is not served).
 */
public enum WlWalletStatus {
    SUCCESS,
    FAILURE,
}
