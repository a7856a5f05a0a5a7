package com.assaabloy.mobilekeys.api.hce;

/**
 * Stand-in for the mobile-keys SDK's NFC configuration, written from its callers in this project: whether an NFC
 * opening is attempted (also with the screen off), how many NFC transactions an opening needs, the session time-out
 * (ms) and the back-off (ms) between transactions.
 */
public class NfcConfiguration implements NfcParameters {

    public static class Builder {
        /** The predicate that a builder starts with: NFC is always attempted. */
        public static boolean a() {
            return true;
        }

        private AttemptNfcPredicate attemptNfcPredicate = Builder::a;
        private boolean attemptNfcWithScreenOff;
        private int numberOfNfcTransactionsNeeded = 1;
        private int timeout = 5000;
        private int transactionBackOff;

        public Builder setAttemptNfcPredicate(AttemptNfcPredicate attemptNfcPredicate) {
            this.attemptNfcPredicate = attemptNfcPredicate;
            return this;
        }

        /** Lets NFC openings run with the screen off (the name warns that a pocketed phone can then open doors). */
        public Builder unsafe_setAttemptNfcWithScreenOff(boolean attemptNfcWithScreenOff) {
            this.attemptNfcWithScreenOff = attemptNfcWithScreenOff;
            return this;
        }

        public Builder setNumberOfNfcTransactionsNeeded(int numberOfNfcTransactionsNeeded) {
            this.numberOfNfcTransactionsNeeded = numberOfNfcTransactionsNeeded;
            return this;
        }

        public Builder setTransactionBackOff(int transactionBackOff) {
            this.transactionBackOff = transactionBackOff;
            return this;
        }

        public NfcConfiguration build() {
            return new NfcConfiguration(this);
        }
    }

    private final AttemptNfcPredicate attemptNfcPredicate;
    private final boolean attemptNfcWithScreenOff;
    private final int numberOfNfcTransactionsNeeded;
    private final int timeout;
    private final int transactionBackOff;

    NfcConfiguration(Builder builder) {
        this.attemptNfcPredicate = builder.attemptNfcPredicate;
        this.attemptNfcWithScreenOff = builder.attemptNfcWithScreenOff;
        this.numberOfNfcTransactionsNeeded = builder.numberOfNfcTransactionsNeeded;
        this.timeout = builder.timeout;
        this.transactionBackOff = builder.transactionBackOff;
    }

    @Override
    public AttemptNfcPredicate attemptNfcPredicate() {
        return attemptNfcPredicate;
    }

    @Override
    public boolean attemptNfcWithScreenOff() {
        return attemptNfcWithScreenOff;
    }

    @Override
    public int numberOfNfcTransactionsNeeded() {
        return numberOfNfcTransactionsNeeded;
    }

    @Override
    public int timeout() {
        return timeout;
    }

    @Override
    public int transactionBackOff() {
        return transactionBackOff;
    }
}
