/*
 * Handles biometric outcomes for LoginActivity. attemptTokenLogin reads saved token JSON from the
 * "userData" preferences and, if it is present, sends its refresh token through
 * WalletApi.refreshToken. A mode-3 ModeCallback owned by this object receives the result.
 */
package com.elririo.wallet.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.elririo.wallet.model.LoginResponse;

import core.CallbackBase;

import network.WalletApi;

import util.ModeCallback;

public final class TokenLoginCallback extends CallbackBase {
    public final LoginActivity activity;
    public final SharedPreferences preferences;

    public TokenLoginCallback(LoginActivity activity, SharedPreferences preferences) {
        super();
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onBiometricError() {
    }

    @Override
    public final void onBiometricFailed() {
        CallbackBase.showMessage(this.activity.getApplicationContext(), "Please try again");
    }

    @Override
    public final void attemptTokenLogin() {
        LoginActivity act = this.activity;
        // The loading view is shown before the lookup; when no token is stored it is hidden again
        // below.
        act.loadingView.setVisibility(View.VISIBLE);
        SharedPreferences pref = act.getSharedPreferences("userData", Context.MODE_PRIVATE);
        String json = pref.getString("TokenInformation", null);

        if (json != null) {
            com.google.gson.Gson tokenGson = new com.google.gson.Gson();
            // Gson maps the stored JSON to LoginResponse, and only its refresh token is used.
            LoginResponse loginResponse = tokenGson.fromJson(json, LoginResponse.class);
            if (loginResponse != null) {
                String refreshToken = loginResponse.getRefreshToken();

                // enqueue sends the call asynchronously, and the ModeCallback with mode 3 and this
                // as owner takes the response.
                WalletApi.refreshToken(act.getApplicationContext(), refreshToken).enqueue(new ModeCallback(3, this));
            }
        } else {
            act.loadingView.setVisibility(View.GONE);
            CallbackBase.showMessage(act.getApplicationContext(), "Data Expired , Please login");
        }
    }

}
