/*
 * Observes login LiveData for LoginActivity. Mode 0 stores a Boolean into rememberMe. Any other
 * mode receives a LoginFormState and copies it onto the form: it sets whether the login button is
 * enabled and the error text of the username, password and tenant layouts.
 */
package com.elririo.wallet.ui.login;

import android.text.Editable;
import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class LoginStateObserver implements Observer {
    public final int mode;
    public final LoginActivity activity;

    public LoginStateObserver(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                this.activity.rememberMe = (Boolean) value;
                return;
            default:
                LoginFormState state = (LoginFormState) value;
                LoginActivity activity = this.activity;
                Editable urlText = activity.tenantInput.getText();
                // requireNonNull throws if the tenant field has no Editable, before the state is
                // even examined.
                Objects.requireNonNull(urlText);
                Log.i("LoginActivity", "Environment Url" + urlText);
                // A null state leaves the button and the errors as they were.
                if (state != null) {
                    activity.loginButton.setEnabled(state.isDataValid);
                    Integer usernameError = state.usernameError;
                    // Each error is a string resource id. A null id clears the layout's error, so
                    // fixing a field removes its message on the next emission.
                    if (usernameError != null) {
                        activity.usernameLayout.setError(activity.getString(usernameError));
                    } else {
                        activity.usernameLayout.setError(null);
                    }
                    Integer passwordError = state.passwordError;
                    if (passwordError != null) {
                        activity.passwordLayout.setError(activity.getString(passwordError));
                    } else {
                        activity.passwordLayout.setError(null);
                    }
                    Integer tenantError = state.tenantError;
                    if (tenantError != null) {
                        activity.tenantLayout.setError(activity.getString(tenantError));
                        return;
                    } else {
                        activity.tenantLayout.setError(null);
                        return;
                    }
                }
        }
    }
}
