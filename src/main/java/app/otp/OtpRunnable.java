/*
 * Runnable that updates an OTP screen in one of two ways chosen by kind, reaching the OtpActivity
 * through host.activity. kind 0 cancels the activity's countdownTimer, hides the given view and
 * shows the expired-authorization text. Every other value shows the view and a resending notice.
 */
package app.otp;

import android.view.View;
import android.widget.TextView;

import transition.ActivityHolder;
import util.FontTables;

import com.elririo.wallet.ui.otp.OtpActivity;

/** Posts OTP status updates on the UI thread; {@code kind} selects the update. */
public final class OtpRunnable implements Runnable {
    public final int kind;
    public final ActivityHolder host;
    public final TextView view;

    public OtpRunnable(ActivityHolder host, TextView view, int kind) {
        this.kind = kind;
        this.host = host;
        this.view = view;
    }

    @Override
    public final void run() {
        ActivityHolder holder = host;
        switch (kind) {
            case 0:
                ((OtpActivity) holder.activity).countdownTimer.cancel();
                view.setVisibility(View.GONE);
                FontTables.showMessage(((OtpActivity) holder.activity).getApplicationContext(),
                        "Authorization expired please login again");
                break;
            default:
                // Throws NullPointerException here if host is null, before the view's visibility
                // changes.
                holder.getClass();
                view.setVisibility(View.VISIBLE);
                FontTables.showMessage(((OtpActivity) holder.activity).getApplicationContext(),
                        "Resending OTP");
                break;
        }
    }
}
