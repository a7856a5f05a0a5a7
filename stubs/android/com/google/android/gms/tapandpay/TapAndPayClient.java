package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for Google's tap-and-pay client (play-services-tapandpay is not served), with the phone's wallet
 * simulated on this device: it hands out the wallet's linking token (made once, then kept) and keeps the
 * references of the credentials pushed to it. Its state lives in the preferences file "tapandpay".
 */
public final class TapAndPayClient {
    public static final String PREFERENCES = "tapandpay";
    public static final String LINKING_TOKEN = "linkingToken";
    public static final String PUSHED = "pushed";

    private final SharedPreferences wallet;

    TapAndPayClient(Activity activity) {
        this.wallet = activity.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The token that links this phone's wallet to a credential issuer. */
    public Task<String> getLinkingToken() {
        synchronized (TapAndPayClient.class) {
            String token = wallet.getString(LINKING_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                wallet.edit().putString(LINKING_TOKEN, token).commit();
            }
            return Tasks.forResult(token);
        }
    }

    /** The wallet takes the credential that the issuer digitized under this reference and keeps it. */
    public Task<Void> pushProvision(Activity activity, String digitizationReference) {
        synchronized (TapAndPayClient.class) {
            Set<String> pushed = new HashSet<>(wallet.getStringSet(PUSHED, new HashSet<>()));
            pushed.add(digitizationReference);
            wallet.edit().putStringSet(PUSHED, pushed).commit();
        }
        return Tasks.forResult(null);
    }
}
