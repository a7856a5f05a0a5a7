/*
 * Validates the login form as the user types, with one instance per field chosen by mode: 0 checks
 * the tenant, 1 the username, and any other value the password. Every mode reads all three fields
 * and sets only its own field's error resource on the view model's shared loginForm. It then
 * passes the three strings to loginDataChanged.
 */
package com.elririo.wallet.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import com.alertenterprise.android.wallet.R;

public final class LoginTextWatcher implements TextWatcher {
    public final int mode;
    public final LoginActivity activity;

    public LoginTextWatcher(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int after, int before) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                LoginActivity act = this.activity;
                // A string stays null when its field returns no Editable, and each rule below
                // treats null the same as an empty string.
                String userName = null;
                String password = null;
                String tenant = null;
                if (act.usernameInput.getText() != null) {
                    userName = act.usernameInput.getText().toString();
                }
                if (act.passwordInput.getText() != null) {
                    password = act.passwordInput.getText().toString();
                }
                if (act.tenantInput.getText() != null) {
                    tenant = act.tenantInput.getText().toString();
                }

                // model.loginForm is the same object for all three modes, so an error set by
                // another watcher stays until that field's own watcher runs again.
                LoginViewModel model = act.loginViewModel;
                LoginFormState state = model.loginForm;
                // Tenant example: null or an empty string gives invalid_tenant, a well-formed host
                // name matches WEB_URL and clears the error, and text containing spaces fails the
                // pattern and gives tenant_domain_error.
                if (tenant == null) {
                    state.tenantError = R.string.invalid_tenant;
                } else if (!tenant.isEmpty()) {
                    if (!Patterns.WEB_URL.matcher(tenant).matches()) {
                        state.tenantError = R.string.tenant_domain_error;
                    } else {
                        state.tenantError = null;
                    }
                } else {
                    state.tenantError = R.string.invalid_tenant;
                }
                // The error is stored on loginForm before loginDataChanged receives the three
                // current strings.
                model.loginDataChanged(userName, password, tenant);
                return;
            case 1:
                LoginActivity act1 = this.activity;
                String userName1 = null;
                String password1 = null;
                String tenant1 = null;
                if (act1.usernameInput.getText() != null) {
                    userName1 = act1.usernameInput.getText().toString();
                }
                if (act1.passwordInput.getText() != null) {
                    password1 = act1.passwordInput.getText().toString();
                }
                if (act1.tenantInput.getText() != null) {
                    tenant1 = act1.tenantInput.getText().toString();
                }
                // The tenant watcher is attached once: a copy from an earlier keystroke is removed first.
                act1.tenantInput.removeTextChangedListener(act1.tenantWatcher);
                act1.tenantInput.addTextChangedListener(act1.tenantWatcher);

                LoginViewModel model1 = act1.loginViewModel;
                LoginFormState state1 = model1.loginForm;
                // Username rule: null or empty sets invalid_username, and any other text, even
                // whitespace alone, clears it.
                if (userName1 == null) {
                    state1.usernameError = R.string.invalid_username;
                } else if (!userName1.isEmpty()) {
                    state1.usernameError = null;
                } else {
                    state1.usernameError = R.string.invalid_username;
                }
                model1.loginDataChanged(userName1, password1, tenant1);
                return;
            default:
                LoginActivity act2 = this.activity;
                String userName2 = null;
                String password2 = null;
                if (act2.usernameInput.getText() != null) {
                    userName2 = act2.usernameInput.getText().toString();
                }
                String tenant2 = null;
                if (act2.passwordInput.getText() != null) {
                    password2 = act2.passwordInput.getText().toString();
                }
                if (act2.tenantInput.getText() != null) {
                    tenant2 = act2.tenantInput.getText().toString();
                }

                LoginViewModel model2 = act2.loginViewModel;
                LoginFormState state2 = model2.loginForm;
                // The password rule matches the username rule: only null or empty is an error, and
                // length and content are not checked here.
                if (password2 == null) {
                    state2.passwordError = R.string.invalid_password;
                } else if (!password2.isEmpty()) {
                    state2.passwordError = null;
                } else {
                    state2.passwordError = R.string.invalid_password;
                }
                model2.loginDataChanged(userName2, password2, tenant2);
                // Unlike mode 1, this mode refreshes the tenant watcher after loginDataChanged
                // rather than before; removing it first keeps a single copy attached.
                act2.tenantInput.removeTextChangedListener(act2.tenantWatcher);
                act2.tenantInput.addTextChangedListener(act2.tenantWatcher);
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
