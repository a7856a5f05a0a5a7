/*
 * Handles the reply to a request for a new one-time code on the thread OkHttp calls it on. Success
 * and 401 each post an OtpRunnable to the activity's UI thread, with mode 1 and mode 0
 * respectively. A 401 also clears the stored sign-in state and opens LoginActivity; any other
 * status, or a failed call, shows a generic message.
 */
package callback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elririo.wallet.ui.login.LoginActivity;
import com.elririo.wallet.ui.otp.OtpActivity;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.otp.OtpRunnable;
import core.CallbackBase;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import transition.ActivityHolder;

/** The answer to a request for a new one-time code. */
public final class ResendOtpCallback extends ActivityHolder implements Callback {
    public final SharedPreferences preferences;
    public final TextView view;

    public ResendOtpCallback(OtpActivity activity, SharedPreferences preferences, TextView view) {
        super(activity);
        this.preferences = preferences;
        this.view = view;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        CallbackBase.showMessage(((OtpActivity) activity).getApplicationContext(), "There has been a problem");
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is closed at once; only the status code, which stays readable after close, is
        // used below.
        response.close();
        OtpActivity screen = (OtpActivity) activity;
        if (response.isSuccessful()) {
            screen.runOnUiThread(new OtpRunnable(this, view, 1));
        } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // With SkipLoginNextTime and AllowBiometricLogin set to FALSE, LoginActivity next
            // shows its form and hides the biometric button; apply writes these asynchronously.
            preferences.edit().remove("TemporaryEnvironmentName").remove("TemporaryEnvironmentURL")
                    .putString("TemporaryAccessToken", "{}").putString("SkipLoginNextTime", "FALSE")
                    .putString("AllowBiometricLogin", "FALSE").apply();
            screen.runOnUiThread(new OtpRunnable(this, view, 0));
            screen.startActivity(new Intent(screen, LoginActivity.class));
        } else {
            CallbackBase.showMessage(screen.getApplicationContext(), "There has been a problem");
        }
    }
}
