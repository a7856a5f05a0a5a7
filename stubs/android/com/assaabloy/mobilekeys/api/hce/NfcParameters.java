package com.assaabloy.mobilekeys.api.hce;

/**
 * Stand-in for the mobile-keys SDK's NFC parameters, written from its callers in this project.
 */
public interface NfcParameters {
    AttemptNfcPredicate attemptNfcPredicate();

    boolean attemptNfcWithScreenOff();

    int numberOfNfcTransactionsNeeded();

    int timeout();

    int transactionBackOff();
}
