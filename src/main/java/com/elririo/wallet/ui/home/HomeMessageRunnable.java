/*
 * Runs on the main thread after HomeObserver posts it, showing a message chosen by index and, in
 * the login case, opening the login screen.
 */
package com.elririo.wallet.ui.home;

import android.content.Intent;

import com.elririo.wallet.ui.login.LoginActivity;

import utils.MessageUtils;

public final class HomeMessageRunnable implements Runnable {
    public final int index;
    public final HomeFragment fragment;

    public HomeMessageRunnable(HomeFragment homeFragment, int i) {
        this.index = i;
        this.fragment = homeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        HomeFragment homeFragment = this.fragment;
        // Index 0 shows the retry message; every other index shows the login prompt and starts
        // LoginActivity.
        switch (i) {
            case 0:
                MessageUtils.showMessage(homeFragment.getContext(), "Error try after sometime !");
                return;

            default:
                MessageUtils.showMessage(homeFragment.getContext(), "Please login with credentials");
                homeFragment.startActivity(new Intent(homeFragment.getContext(), LoginActivity.class));
                return;

        }
    }
}
