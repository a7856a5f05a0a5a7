/*
 * Handles the HTTP answer to a password request and updates the screen that sent it; mode fixes
 * what activity, state and extra hold. In mode 8, success opens the main activity, 401 turns off
 * two saved login flags and opens login, and any other status shows the server's message. Every
 * other mode reads the body as a Verify2FAResponse, saves its data and the URL as temporary
 * "userData" entries, then posts a TaskRunnable to the UI thread. Failure paths hide the progress
 * bar and re-enable the button through done(); the verification success path leaves that to
 * TaskRunnable.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;

import com.elririo.wallet.MainActivity;
import com.elririo.wallet.model.LoginErrorResponse;
import com.elririo.wallet.model.Verify2FAResponse;
import com.elririo.wallet.ui.changePassword.ChangePasswordActivity;
import com.elririo.wallet.ui.forgotPassword.ForgotPasswordActivity;
import com.elririo.wallet.ui.login.LoginActivity;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.io.IOException;

import app.http.HttpCallback;
import app.http.HttpResponse;
import app.transition.TaskRunnable;
import binding.ChangePasswordBinding;
import core.CallbackBase;

/**
 * The answer to a password request, chosen by mode: 8 the changed password (activity: the change-password
 * screen, state: its binding, extra: the preferences), 9 the user check of a forgotten password (activity: the
 * forgot-password screen, state: its progress bar, extra: the tenant URL). All screen work runs on the UI thread.
 */
public final class ResponseCallback implements HttpCallback {
    public final Object activity;
    public final MaterialButton button;
    public final Object state;
    public final Object extra;
    /**
     * Only 8 is tested; every other value takes the forgot-password path and casts activity to
     * that screen.
     */
    public final int mode;

    public ResponseCallback(Object activity, MaterialButton button, Object state, Object extra, int mode) {
        this.activity = activity;
        this.button = button;
        this.state = state;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public void onFailure(IOException e) {
        // A network failure shows the same generic text that serverMessage falls back to.
        failed("There has been a problem");
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The body is read once, on the calling thread, because every branch below and
        // serverMessage may need it.
        String body = response.body.string();
        if (mode == 8) {
            ChangePasswordActivity screen = (ChangePasswordActivity) activity;
            if (response.successful) {
                screen.runOnUiThread(() -> {
                    done();
                    CallbackBase.showMessage(screen.getApplicationContext(), "Password changed");
                    screen.startActivity(new Intent(screen, MainActivity.class));
                    screen.finish();
                });
            } else if (response.code == 401) {
                ((SharedPreferences) extra).edit().putString("SkipLoginNextTime", "FALSE").putString("AllowBiometricLogin", "FALSE").apply();
                // With both login flags just set to FALSE, the user is sent to the login screen
                // and this screen is closed.
                screen.runOnUiThread(() -> {
                    done();
                    screen.startActivity(new Intent(screen, LoginActivity.class));
                    screen.finish();
                });
            } else {
                // Any status other than success or 401 shows the first message from the error
                // body, or the generic text.
                failed(serverMessage(body));
            }
            return;
        }
        ForgotPasswordActivity screen = (ForgotPasswordActivity) activity;
        // An unsuccessful status skips parsing entirely, and Gson returns null for an empty body,
        // so both cases reach the same failure message as missing data.
        Verify2FAResponse verified = response.successful ? new Gson().fromJson(body, Verify2FAResponse.class) : null;
        if (verified == null || verified.getData() == null) {
            failed(serverMessage(body));
            return;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // these entries are readable as soon as this chain returns.
        screen.getSharedPreferences("userData", Context.MODE_PRIVATE).edit()
                .putString("TemporaryAccessToken", new Gson().toJson(verified.getData()))
                .putString("TemporaryEnvironmentURL", (String) extra)
                .putString("TemporaryEnvironmentName", screen.environmentName)
                .putBoolean("TemporaryRememberMe", false)
                .apply();
        // done() is not called on this path; the callback itself and the URL are handed to
        // TaskRunnable with code 8.
        screen.runOnUiThread(new TaskRunnable(this, 8, extra));
    }

    /**
     * Returns the first display text of a LoginErrorResponse body. Gson's parse errors are
     * RuntimeExceptions, so a body that is not such JSON, or one with no messages, yields the
     * generic text.
     */
    private static String serverMessage(String body) {
        try {
            LoginErrorResponse error = new Gson().fromJson(body, LoginErrorResponse.class);
            if (error != null && error.getMessages() != null && error.getMessages().length > 0) {
                return error.getMessages()[0].getMessageDisplayText();
            }
        } catch (RuntimeException ignored) {
            // not an error body
        }
        return "There has been a problem";
    }

    private void done() {
        // state is the binding in mode 8 and the bar itself otherwise; pairing a mode with the
        // wrong state throws ClassCastException.
        ProgressBar progressBar = mode == 8 ? ((ChangePasswordBinding) state).progressBar : (ProgressBar) state;
        progressBar.setVisibility(View.GONE);
        button.setClickable(true);
    }

    /**
     * Called from the network thread, so the view changes and the message are posted to the
     * activity's UI thread.
     */
    private void failed(String message) {
        android.app.Activity screen = (android.app.Activity) activity;
        screen.runOnUiThread(() -> {
            done();
            CallbackBase.showMessage(screen.getApplicationContext(), message);
        });
    }
}
