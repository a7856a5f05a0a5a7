/*
 * Countdown for the OTP resend wait that starts from the given millis and ticks every 1000 ms.
 * Each tick writes the remaining minutes and seconds into messageView and makes it visible. On
 * finish it resets the activity's countdownMillis to 60000, hides the progress bar and the
 * message, and re-enables timerView and the resend button.
 */
package app.otp;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elririo.wallet.ui.otp.OtpActivity;
import com.google.android.material.button.MaterialButton;

import java.text.MessageFormat;

public final class ResendTimer extends CountDownTimer {
    public final OtpActivity activity;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final TextView timerView;
    public final MaterialButton resendButton;

    public ResendTimer(OtpActivity activity, long millis, TextView messageView, ProgressBar progressBar,
            TextView timerView, MaterialButton resendButton) {
        super(millis, 1000L);
        this.activity = activity;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.timerView = timerView;
        this.resendButton = resendButton;
    }

    @Override
    public void onFinish() {
        // The next countdown on this activity starts from a full 60000 ms, one minute.
        activity.countdownMillis = 60000;
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        timerView.setVisibility(View.VISIBLE);
        timerView.setEnabled(true);
        resendButton.setClickable(true);
    }

    @Override
    public void onTick(long remaining) {
        // Example: remaining 75000 gives (75000/60000)%60 = 1 and (75000/1000)%60 = 15, shown as
        // "1 : 15"; remaining 5000 gives "0 : 05" because the pattern pads seconds to two digits.
        String msg = MessageFormat.format("You can resend OTP in {0} : {1,number,00}",
                (int) ((remaining / 60000) % 60), (int) (remaining / 1000) % 60);
        messageView.setText(msg);
        messageView.setVisibility(View.VISIBLE);
    }
}
