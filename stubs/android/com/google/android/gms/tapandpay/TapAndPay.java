package com.google.android.gms.tapandpay;

import android.app.Activity;

/**
 * Stands in for the entry point of Google's tap-and-pay API (play-services-tapandpay is not served): hands out the
 * client of the phone's wallet.
 */
public final class TapAndPay {
    private TapAndPay() {
    }

    public static TapAndPayClient getClient(Activity activity) {
        return new TapAndPayClient(activity);
    }
}
