/*
 * Reacts to focus changes on the three login fields, and mode chooses the field: 0 for username, 1
 * for password, any other value for tenant.
 */
package com.elririo.wallet.ui.login;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final class LoginFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginFocusListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        switch(this.mode) {
            case 0:
                LoginActivity act = this.activity;
                // Removing before adding keeps a single copy of usernameWatcher on the field,
                // since addTextChangedListener would otherwise stack a duplicate on every focus
                // change.
                act.usernameInput.removeTextChangedListener(act.usernameWatcher);
                act.usernameInput.addTextChangedListener(act.usernameWatcher);
                if (!focused) {
                    TextInputEditText editText = act.usernameInput;
                    // Setting the text to its own value when focus leaves fires the attached text
                    // watchers again, so validation reruns for the field just left.
                    editText.setText(editText.getText());
                }
                return;
            case 1:
                LoginActivity act1 = this.activity;
                act1.passwordInput.removeTextChangedListener(act1.passwordWatcher);
                act1.passwordInput.addTextChangedListener(act1.passwordWatcher);
                if (!focused) {
                    TextInputEditText editText = act1.passwordInput;
                    editText.setText(editText.getText());
                }
                return;
            default:
                LoginActivity act2 = this.activity;
                // The tenant branch attaches no watcher; it only re-sets the text when focus
                // leaves.
                if (!focused) {
                    TextInputEditText editText = act2.tenantInput;
                    editText.setText(editText.getText());
                }
                return;
        }
    }
}
