package com.wavelynxtech.tapsdk.wallet;

/**
 * Stands in for the WaveLynx tap SDK's wallet type (the SDK is not served): the phone wallets a badge can go to.
 */
public enum WlWalletType {
    GOOGLE,
    SAMSUNG,
}
