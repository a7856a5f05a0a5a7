package com.elririo.wallet.ui.login;

/**
 * Holds retry counters with boxed fields that stay null until assigned.
 */
public final class LoginRetryState {
    public Integer maxAttempts;
    public Integer attempts;
    public boolean locked;
    public Integer lastStatus;
}
