/*
 * Handles the HTTP result of a login request and turns it into stored preferences plus an action
 * run on the login activity's UI thread. onResponse parses a successful body with Gson. It then
 * writes either the full session or, when a second factor is required, temporary copies of it, and
 * posts a LoginNavigationRunnable whose code picks the next step. Failed responses post a
 * LoginNavigationRunnable or a TaskRunnable instead. The five fields are filled by one of the
 * constructors and read back with casts: by the response methods as activity, preferences and
 * login values, and by createRequest as ClientSettings arguments.
 */
package com.elririo.wallet.ui.login;

import android.accounts.Account;
import android.content.SharedPreferences;
import android.util.Log;

import app.lorvotor.callback.KeysTransactionCallback;
import app.parcel.ClientSettings;
import app.transition.TaskRunnable;

import collection.ItemSet;

import com.elririo.wallet.model.LoginErrorResponse;
import com.elririo.wallet.model.LoginResponse;
import com.google.gson.Gson;
import com.selbevia.origo.OrigoLorvoTorImpl;
import com.selbevia.origo.api.OrigoApplicationProperty;
import com.selbevia.origo.api.OrigoLorvoTorCallback;

import app.http.HttpCallback;
import app.http.HttpResponse;

import options.ClientOptions;

import java.io.IOException;
import java.io.Serializable;
import java.time.Duration;
import java.time.Instant;

public final class LoginCallback implements HttpCallback {
    /**
     * Set to the LoginActivity by the login constructor; onFailure and onResponse cast it to
     * LoginActivity to post work to its UI thread.
     */
    public final Object activity;
    /**
     * Holds a Boolean on the login path, where onResponse unboxes it, so it must not be null
     * there.
     */
    public Object rememberMe;
    public Object preferences;
    public String environmentName;
    public Serializable environmentUrl;

    public LoginCallback() {
        this.activity = ClientOptions.DEFAULT;
    }

    public LoginCallback(LoginActivity activity, SharedPreferences preferences, Boolean rememberMe, String environmentName, String environmentURL) {
        this.activity = activity;
        this.preferences = preferences;
        this.rememberMe = rememberMe;
        this.environmentName = environmentName;
        this.environmentUrl = environmentURL;
    }

    /**
     * Stores these values in the same five fields under different meanings; createRequest is the
     * method that reads them back in this form.
     */
    public LoginCallback(OrigoLorvoTorImpl origoLorvoTorImpl, KeysTransactionCallback keysTransactionCallback, String str, OrigoApplicationProperty[] origoApplicationPropertyArr, OrigoLorvoTorCallback origoLorvoTorCallback) {
        this.preferences = origoLorvoTorImpl;
        this.rememberMe = keysTransactionCallback;
        this.environmentName = str;
        this.environmentUrl = origoApplicationPropertyArr;
        this.activity = origoLorvoTorCallback;
    }

    /**
     * Each cast succeeds only if the field holds that type, so this works only on instances whose
     * fields were set with values of these types.
     */
    public final ClientSettings createRequest() {
        return new ClientSettings((Account) this.preferences, (ItemSet) this.rememberMe, this.environmentName, (String) this.environmentUrl, (ClientOptions) this.activity);
    }

    @Override
    public final void onFailure(IOException error) {
        // Logs the message, then hands the exception to the activity's UI thread in a TaskRunnable
        // with code 11.
        Log.i("LoginActivity", "getUser()  error" + error.getLocalizedMessage());
        ((LoginActivity) this.activity).runOnUiThread(new TaskRunnable(this, 11, error));
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        LoginNavigationRunnable action;
        // A successful response posts code 1, 2 or 3; an unsuccessful one posts code 0, code 1, or
        // a TaskRunnable with code 12.
        if (httpResponse.successful) {
            Gson gson = new Gson();
            LoginResponse loginResponse = gson.fromJson(httpResponse.content().read(), LoginResponse.class);
            Log.i("LoginActivity", "performLogin() : onResponse received");
            // A body that parses to null gets the generic error action, which gives the screen back.
            if (loginResponse == null) {
                ((LoginActivity) this.activity).runOnUiThread(new LoginNavigationRunnable(this, 1));
                return;
            }
            SharedPreferences.Editor editor = ((SharedPreferences) this.preferences).edit();
            // Written before the branch, so TemporaryRememberMe is saved both for a finished login
            // and for one waiting on a second factor.
            editor.putBoolean("TemporaryRememberMe", (Boolean) this.rememberMe);
            // A missing require2FA flag counts as false, so the session is completed on this
            // branch.
            if (loginResponse.getRequire2FA() == null || !loginResponse.getRequire2FA().booleanValue()) {
                app.config.AppConfig.session = null;
                editor.putString("EnvironmentName", this.environmentName);
                editor.putString("EnvironmentURL", (String) this.environmentUrl);
                // The whole response is kept as JSON. With expiresIn 3600, the next line stores
                // now plus 3540 seconds in epoch milliseconds; an expiresIn under 60 gives a time
                // already past.
                editor.putString("TokenInformation", new Gson().toJson(loginResponse));
                // Expiry is stored one minute early so the token is renewed before it lapses
                editor.putLong("TokenExpiryTime", Instant.now().plus(Duration.ofSeconds(loginResponse.getExpiresIn().longValue() - 60)).toEpochMilli());
                // Both the biometric flag and the skip-login flag follow the remember-me choice,
                // stored as the strings TRUE or FALSE rather than as booleans.
                String allowValue = ((Boolean) this.rememberMe).booleanValue() ? "TRUE" : "FALSE";
                editor.putString("AllowBiometricLogin", allowValue);
                editor.putString("SkipLoginNextTime", allowValue);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the posted action can read the new values.
                editor.apply();
                ((LoginActivity) this.activity).runOnUiThread(new LoginNavigationRunnable(this, 3));
                return;
            }
            // A second factor is required: keep the session data as temporary until it is verified
            editor.putString("TemporaryEnvironmentName", this.environmentName);
            editor.putString("TemporaryEnvironmentURL", (String) this.environmentUrl);
            // On this path no expiry time, biometric flag or skip-login flag is written, and
            // AppConfig.session is left as it was.
            editor.putString("TemporaryAccessToken", gson.toJson(loginResponse));
            editor.apply();
            action = new LoginNavigationRunnable(this, 2);
        } else {
            int statusCode = httpResponse.code;
            // These four statuses go straight to code 0 without reading the body; any other
            // failing status has its body parsed.
            if (statusCode == 401 || statusCode == 403 || statusCode == 404 || statusCode == 405) {
                Log.i("LoginActivity", "onResponse: " + statusCode + " " + httpResponse.message);
                action = new LoginNavigationRunnable(this, 0);
            } else {
                // This path reads the body through body.string(), while the success path reads
                // content().
                String errorBody = httpResponse.body.string();
                Log.i("LoginActivity", "getUser() : response is unsuccessful body ==>" + errorBody);
                LoginErrorResponse loginErrorResponseDto = new Gson().fromJson(errorBody, LoginErrorResponse.class);
                // A body that parses to null, or has no messages, gets the generic code 1; with at
                // least one message the parsed object goes to the UI thread and the method returns
                // early.
                if (loginErrorResponseDto == null || loginErrorResponseDto.getMessages() == null || loginErrorResponseDto.getMessages().length <= 0) {
                    action = new LoginNavigationRunnable(this, 1);
                } else {
                    ((LoginActivity) this.activity).runOnUiThread(new TaskRunnable(this, 12, loginErrorResponseDto));
                    return;
                }
            }
        }
        ((LoginActivity) this.activity).runOnUiThread(action);
    }
}
