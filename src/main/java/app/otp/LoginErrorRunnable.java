/*
 * Runnable that resets a login screen after a failed request. It clears the input field and shows
 * the first message of the LoginErrorResponse through the application context of host.second, cast
 * to ValidateOtpClickListener. It then hides the progress bar and makes the login button clickable
 * again.
 */
package app.otp;

import android.view.View;
import android.widget.ProgressBar;

import com.elririo.wallet.model.LoginErrorResponse;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.events.MultiCallback;
import util.FontTables;

public final class LoginErrorRunnable implements Runnable {
    public final MultiCallback host;
    public final TextInputEditText inputField;
    public final LoginErrorResponse response;
    public final ProgressBar progressBar;
    public final MaterialButton loginButton;

    public LoginErrorRunnable(MultiCallback host, TextInputEditText inputField, LoginErrorResponse response,
            ProgressBar progressBar, MaterialButton loginButton) {
        this.host = host;
        this.inputField = inputField;
        this.response = response;
        this.progressBar = progressBar;
        this.loginButton = loginButton;
    }

    @Override
    public void run() {
        MultiCallback holder = host;
        // Throws NullPointerException here if host is null, before the input field is touched.
        holder.getClass();

        inputField.setText("");

        // Only the first entry of getMessages() is shown; an empty array throws
        // ArrayIndexOutOfBoundsException, and the progress bar and button then stay as they were.
        FontTables.showMessage(
                ((ValidateOtpClickListener) holder.second).activity.getApplicationContext(),
                response.getMessages()[0].getMessage());

        progressBar.setVisibility(View.GONE);
        loginButton.setClickable(true);
    }
}
