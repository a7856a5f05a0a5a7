package com.elririo.wallet.ui.login;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity activity;

    public LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // Action id 6 is IME_ACTION_DONE; only that action hides the keyboard and is reported as
        // handled.
        if (actionId == 6) {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.passwordInput.getApplicationWindowToken(), 0);
            handled = true;
            return true;
        }
        return handled;
    }
}
