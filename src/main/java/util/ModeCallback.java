/*
 * Routes the outcome of an HTTP call to one of three screens, picked by mode, and turns it into UI
 * or LiveData updates. Both callbacks switch on mode and cast target to the type that mode
 * expects, so a mismatched pair fails with ClassCastException. View work goes to the activity's UI
 * thread through runOnUiThread. View models are updated through postValue, which, unlike setValue,
 * may be called from any thread.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.elririo.wallet.model.BlobRequestResponse;
import com.elririo.wallet.model.LoginResponse;
import com.elririo.wallet.ui.forgotPassword.ForgotPasswordActivity;
import com.elririo.wallet.ui.home.HomeViewModel;
import com.elririo.wallet.ui.login.BiometricFailureRunnable;
import com.elririo.wallet.ui.login.TokenLoginCallback;
import com.elririo.wallet.ui.otp.OtpActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.time.Duration;
import java.time.Instant;

import app.callback.ResponseCallback;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.transition.TaskRunnable;
import core.CallbackBase;

/**
 * The answer to one of three requests, chosen by mode: 1 the one-time code sent for a forgotten password
 * (target: the forgot-password callback), 2 the wallet's digitization token (target: the home model), 3 the
 * token refreshed after a biometric sign-in (target: the biometric callback).
 */
public final class ModeCallback implements HttpCallback {
    public final int mode;
    public final Object target;

    public ModeCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public Object getCallback() {
        return target;
    }

    @Override
    public void onFailure(IOException e) {
        // Any mode other than 1 or 2, not only 3, takes the biometric branch.
        switch (mode) {
            case 1:
                forgotPasswordFailed("There has been a problem");
                return;
            case 2:
                ((HomeViewModel) target).loadingState.postValue(Boolean.TRUE);
                return;
            default:
                TokenLoginCallback callback = (TokenLoginCallback) target;
                callback.activity.runOnUiThread(new BiometricFailureRunnable(this, 0));
        }
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The body is read once, before the switch, for every mode and every status.
        String body = response.body.string();
        switch (mode) {
            case 1:
                if (response.successful) {
                    ForgotPasswordActivity activity = (ForgotPasswordActivity) ((ResponseCallback) target).activity;
                    activity.runOnUiThread(() -> {
                        activity.progressBar.setVisibility(View.GONE);
                        activity.startActivity(new Intent(activity, OtpActivity.class).putExtra("ResetPassword", "ResetPassword"));
                    });
                } else {
                    forgotPasswordFailed("There has been a problem");
                }
                return;
            case 2:
                HomeViewModel model = (HomeViewModel) target;
                if (response.successful) {
                    BlobRequestResponse blob = new Gson().fromJson(body, BlobRequestResponse.class);
                    // Gson yields null for an empty body, and then a null token is posted instead
                    // of throwing.
                    model.digitizationToken.postValue(blob == null ? null : blob.getData());
                } else if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    model.logoutEvent.postValue(Boolean.TRUE);
                } else {
                    model.loadingState.postValue(Boolean.TRUE);
                }
                return;
            default:
                TokenLoginCallback callback = (TokenLoginCallback) target;
                // An unsuccessful status is treated like an unparseable body. Both end in the
                // failure runnable with code 1, while transport failures use code 0.
                LoginResponse token = response.successful ? new Gson().fromJson(body, LoginResponse.class) : null;
                if (token == null || token.getExpiresIn() == null) {
                    callback.activity.runOnUiThread(new BiometricFailureRunnable(this, 1));
                    return;
                }
                SharedPreferences preferences = callback.activity.getSharedPreferences("userData", Context.MODE_PRIVATE);
                // The expiry is stored 60 seconds early. With expiresIn 3600 the saved time is now
                // plus 3540 seconds, in epoch milliseconds. apply updates memory at once, so the
                // runnable below already sees both values.
                preferences.edit()
                        .putString("TokenInformation", new Gson().toJson(token))
                        .putLong("TokenExpiryTime", Instant.now().plus(Duration.ofSeconds(token.getExpiresIn() - 60)).toEpochMilli())
                        .apply();
                callback.activity.runOnUiThread(new TaskRunnable(this, 10, preferences));
        }
    }

    /**
     * This is the failure path for mode 1. On the UI thread it hides the spinner, makes the button
     * clickable again so the user can retry, and shows the message with the application context.
     */
    private void forgotPasswordFailed(String message) {
        ResponseCallback callback = (ResponseCallback) target;
        ForgotPasswordActivity activity = (ForgotPasswordActivity) callback.activity;
        activity.runOnUiThread(() -> {
            activity.progressBar.setVisibility(View.GONE);
            callback.button.setClickable(true);
            CallbackBase.showMessage(activity.getApplicationContext(), message);
        });
    }
}
