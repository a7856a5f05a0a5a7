/*
 * Runs on behalf of a ModeCallback whose target is a TokenLoginCallback, hiding the login
 * activity's loading view and showing an error toast. Mode 0 reports a biometric authentication
 * error, and any other mode asks the user to log in with credentials.
 */
package com.elririo.wallet.ui.login;

import android.view.View;

import core.CallbackBase;

import util.ModeCallback;

public final class BiometricFailureRunnable implements Runnable {
    public final int mode;
    public final ModeCallback owner;

    public BiometricFailureRunnable(ModeCallback instance, int mode) {
        this.mode = mode;
        this.owner = instance;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The cast assumes owner.target holds a TokenLoginCallback; any other type throws
                // ClassCastException.
                TokenLoginCallback core = (TokenLoginCallback) owner.target;
                core.activity.loadingView.setVisibility(View.GONE);
                CallbackBase.showMessage(core.activity.getApplicationContext(), "Error ! while authenticating Biometric");
                return;
            default:
                TokenLoginCallback core1 = (TokenLoginCallback) owner.target;
                core1.activity.loadingView.setVisibility(View.GONE);
                CallbackBase.showMessage(core1.activity.getApplicationContext(), "Error ! Please login with credentials");
        }
    }
}
