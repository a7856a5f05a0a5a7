package com.elririo.wallet.ui.login;

/**
 * The sign-in form's state: each field's error as a string resource id (null when it has none)
 * and whether the data is valid.
 */
public final class LoginFormState {
    /**
     * A null Integer means no error. isDataValid stays false until loginDataChanged sets it.
     */
    public Integer passwordError;
    public Integer usernameError;
    public boolean isDataValid;
    public Integer tenantError;
}
