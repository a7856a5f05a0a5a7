/*
 * One observer class serves three HomeViewModel LiveData streams, and the constructor index picks
 * the branch: 0 for logout events, 1 for the loading state, any other value for digitization
 * tokens. The Boolean branches act only on true and ignore the FALSE values the view model starts
 * with. Messages and navigation are posted to the main looper through HomeMessageRunnable. The
 * token branch hands the token to the fragment's WalletController and records the saved badge in
 * the userData preferences.
 */
package com.elririo.wallet.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.elririo.wallet.model.Badge;
import com.elririo.wallet.model.DigitizationToken;

import java.time.Instant;

import utils.MessageUtils;

public final class HomeObserver implements Observer {
    public final int index;
    public final HomeFragment fragment;

    public HomeObserver(HomeFragment homeFragment, int i) {
        this.index = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.index;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                Boolean sessionExpired = (Boolean) value;
                if (sessionExpired) {
                    // Turns off skip-login and biometric login and sets TokenExpiryTime to the
                    // current epoch milliseconds; apply writes asynchronously.
                    SharedPreferences.Editor edit = homeFragment.requireContext().getSharedPreferences("userData", Context.MODE_PRIVATE).edit();
                    edit.putString("SkipLoginNextTime", "FALSE");
                    edit.putString("AllowBiometricLogin", "FALSE");
                    edit.putLong("TokenExpiryTime", Instant.now().toEpochMilli());
                    edit.apply();
                    // Runnable index 1 shows the login prompt and opens LoginActivity.
                    new Handler(Looper.getMainLooper()).post(new HomeMessageRunnable(homeFragment, 1));
                    return;
                }
                return;

            case 1:
                Boolean requestFailed = (Boolean) value;
                // True triggers the error path: the bar is hidden and runnable index 0 shows a
                // retry-later message.
                if (requestFailed) {
                    homeFragment.loadingBar.setVisibility(View.GONE);
                    new Handler(Looper.getMainLooper()).post(new HomeMessageRunnable(homeFragment, 0));
                    return;
                }
                return;

            default:
                DigitizationToken token = (DigitizationToken) value;
                // A null token or an empty digit reference skips saving but still falls through to
                // hide the loading bar.
                if (token != null) {
                    if (!token.getDigitRef().isEmpty()) {
                        Log.i("HomeFragment", " $$$$$$$$$$$$$ digitizationToken received");
                        Context context = homeFragment.getContext();
                        try {
                            WalletController badgeProcessor = homeFragment.badgeProcessor;
                            WalletEventListener eventListener = badgeProcessor.listener;
                            if (eventListener != null) {
                                Badge oldBadge = eventListener.badge;
                                if (oldBadge != null) {
                                    // The pending badge is cleared before saving. A second token
                                    // with no new badge is therefore only logged, and the badge
                                    // stays cleared even if saveToWallet throws.
                                    eventListener.badge = null;
                                    badgeProcessor.saveToWallet(token);
                                    String badgeType = oldBadge.getSubType();
                                    String badgeId = oldBadge.getSourceId();
                                    SharedPreferences.Editor edit2 = context.getSharedPreferences("userData", Context.MODE_PRIVATE).edit();
                                    // Marks the badge as saved under subType:sourceId; for
                                    // example, sub type PASS and source id 42 store key PASS:42
                                    // with value 42.
                                    edit2.putString(badgeType + ":" + badgeId, badgeId);
                                    edit2.apply();
                                } else {
                                    Log.w("HomeFragment", " $$$$$$$$$$$$$ digitizationToken Unknown digit token processor");
                                }
                            } else {
                                Log.w("HomeFragment", " $$$$$$$$$$$$$ digitizationToken Unknown digit token processor");
                            }
                        } catch (Exception e) {
                            Log.e("HomeFragment", "ERROR: saveToWallet " + e + " Message:" + e.getMessage());
                            MessageUtils.showMessage(homeFragment.getContext(), "ERROR: calling saveToWallet");
                        }
                    }
                }
                homeFragment.loadingBar.setVisibility(View.GONE);
                return;

        }
    }
}
