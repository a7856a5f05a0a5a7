/*
 * Enumerates two wallet types, Google Wallet and Samsung Wallet, as named constants.
 */
package com.elririo.wallet.helper;

public enum AEWalletType {
    GOOGLE_WALLET,
    SAMSUNG_WALLET,
}
