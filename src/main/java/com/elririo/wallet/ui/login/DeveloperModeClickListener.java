/*
 * Reveals a hidden developer layout after a run of quick taps. Each click decrements tapCount, and
 * the activity's shared lastTapTime measures the gap since the previous tap.
 */
package com.elririo.wallet.ui.login;

import android.view.View;
import android.widget.LinearLayout;

import core.CallbackBase;

public final class DeveloperModeClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final LinearLayout layout;
    public int tapCount;

    public DeveloperModeClickListener(LoginActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
        this.tapCount = 5;
    }

    @Override
    public final void onClick(View view) {
        // Taps after unlocking only repeat the message.
        if (this.layout.getVisibility() == View.VISIBLE) {
            CallbackBase.showMessage(this.activity.getApplicationContext(), "Already in developer mode");
            return;
        }

        // The count drops before the gap check. A tap that comes more than 2000 ms after the last
        // one resets the count to 5 without keeping its own decrement, so after such a tap five
        // more taps, each within 2000 ms, bring it to 0.
        this.tapCount--;
        long now = System.currentTimeMillis();
        long diff = now - this.activity.lastTapTime;
        this.activity.lastTapTime = now;

        // Taps more than two seconds apart restart the countdown
        if (diff <= 2000L) {
            if (this.tapCount == 0) {
                CallbackBase.showMessage(this.activity.getApplicationContext(), "You are now developer");
                this.layout.setVisibility(View.VISIBLE);
            }
        } else {
            this.tapCount = 5;
        }
    }
}
