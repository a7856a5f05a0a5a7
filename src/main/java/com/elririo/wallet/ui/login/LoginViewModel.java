package com.elririo.wallet.ui.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The sign-in form's state: the field errors, whether the button may be pressed, and remember-me. */
public final class LoginViewModel extends ViewModel {
    /**
     * One form-state object is changed in place and posted each time, so observers always receive
     * the same instance.
     */
    public final LoginFormState loginForm = new LoginFormState();
    public final MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> rememberMe = new MutableLiveData<>(Boolean.FALSE);

    public void setChecked(boolean checked) {
        // setValue must be called on the main thread.
        rememberMe.setValue(checked);
    }

    /** The button is enabled when the three fields hold text and none of them has an error. */
    public void loginDataChanged(String username, String password, String tenant) {
        // Only empty strings count as missing, so text made only of spaces still passes.
        loginForm.isDataValid = username != null && !username.isEmpty() && password != null && !password.isEmpty()
                && tenant != null && !tenant.isEmpty()
                && loginForm.usernameError == null && loginForm.passwordError == null && loginForm.tenantError == null;
        loginFormState.setValue(loginForm);
    }
}
