/*
 * Applies the outcome of a login request on behalf of a LoginCallback, whose activity field is
 * cast to LoginActivity. Modes 0 and 1 are failures: they make the login button clickable again,
 * hide the loading view and show a message. Mode 2 opens OtpActivity, and any other mode opens
 * MainActivity. Each of these two finishes the login screen.
 */
package com.elririo.wallet.ui.login;

import android.content.Intent;
import android.view.View;

import com.elririo.wallet.MainActivity;
import com.elririo.wallet.ui.otp.OtpActivity;

import core.CallbackBase;

public final class LoginNavigationRunnable implements Runnable {
    public final int mode;
    public final LoginCallback owner;

    public LoginNavigationRunnable(LoginCallback instance, int mode) {
        this.mode = mode;
        this.owner = instance;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LoginCallback callback = this.owner;
                LoginActivity activity = (LoginActivity) callback.activity;
                // Clickability is restored only on the failure paths, so the user can retry; the
                // success paths leave the screen instead.
                activity.loginButton.setClickable(true);
                activity.loadingView.setVisibility(View.GONE);
                CallbackBase.showMessage(activity.getApplicationContext(), "Please check if Data is Valid");
                return;
            case 1:
                LoginCallback base = this.owner;
                LoginActivity act = (LoginActivity) base.activity;
                act.loginButton.setClickable(true);
                act.loadingView.setVisibility(View.GONE);
                CallbackBase.showMessage(act.getApplicationContext(), "Error ! while authenticating User");
                return;
            case 2:
                LoginCallback callback2 = this.owner;
                LoginActivity activity2 = (LoginActivity) callback2.activity;
                activity2.loadingView.setVisibility(View.GONE);
                Intent intent = new Intent(activity2, OtpActivity.class);
                activity2.startActivity(intent);
                // Calling finish() after startActivity removes the login activity from the back
                // stack, so Back does not return to it.
                activity2.finish();
                return;
            default:
                LoginCallback instance = this.owner;
                LoginActivity activity3 = (LoginActivity) instance.activity;
                activity3.loadingView.setVisibility(View.GONE);
                Intent intent1 = new Intent(activity3, MainActivity.class);
                activity3.startActivity(intent1);
                activity3.finish();
        }
    }
}
