/*
 * Builds the one-time-code screen, checks that every required view exists, and wires a 60-second
 * resend countdown plus listeners for resending, validating and going back. onCreate inflates the
 * layout and looks up the views in a fixed order. Only when all are found does it set the layout
 * as content and start the timer; otherwise it throws, naming the first missing view. The three
 * listeners share the userData preferences, and onDestroy cancels the timer started in onCreate.
 */
package com.elririo.wallet.ui.otp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.otp.FragmentClickListener;
import app.otp.ResendTimer;
import app.otp.ResendOtpClickListener;
import app.otp.ValidateOtpClickListener;

import com.alertenterprise.android.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.transition.BaseActivity;

import util.ParcelWriter;

public class OtpActivity extends BaseActivity {

    /**
     * Passed to the back-button listener as its state code.
     */
    public static final int INITIAL_STATE = 0;
    /**
     * 60000 ms, that is 60 seconds, passed to ResendTimer when it is built in onCreate.
     */
    public int countdownMillis = 60000;
    /**
     * Stays null if onCreate throws before its view checks pass, which is why onDestroy tests it
     * before cancelling.
     */
    public ResendTimer countdownTimer = null;


    @Override
    public final void onCreate(Bundle bundle) {
        // missingId is moved to each view's id just before that lookup. A null result therefore
        // reports that view; for example, a layout without resend_otp_btn fails with that resource
        // name.
        int missingId = R.id.ae_otp_page;
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.activity_otp, null, false);
        if (
                (LinearLayout) ParcelWriter.findView(inflate, R.id.ae_otp_page)  != null) {
            missingId = R.id.back_button;
            ImageButton imageButton = (ImageButton) ParcelWriter.findView(inflate, R.id.back_button);
            if (imageButton != null) {
                missingId = R.id.loading;
                ProgressBar progressBar = (ProgressBar) ParcelWriter.findView(inflate, R.id.loading);
                if (progressBar != null) {
                    missingId = R.id.otp_layout;
                    // Some views, such as this one and the two sub-verify texts, are only checked
                    // for presence and not used afterward.
                    if (((TextInputLayout) ParcelWriter.findView(inflate, R.id.otp_layout)) != null) {
                        missingId = R.id.otp_submit_btn;
                        MaterialButton materialButton = (MaterialButton) ParcelWriter.findView(inflate, R.id.otp_submit_btn);
                        if (materialButton != null) {
                            missingId = R.id.otp_text;
                            TextInputEditText textInputEditText = (TextInputEditText) ParcelWriter.findView(inflate, R.id.otp_text);
                            if (textInputEditText != null) {
                                missingId = R.id.resend_otp_btn;
                                TextView textView = (TextView) ParcelWriter.findView(inflate, R.id.resend_otp_btn);
                                if (textView != null) {
                                    missingId = R.id.sub_verify_text_1;
                                    if (((TextView) ParcelWriter.findView(inflate, R.id.sub_verify_text_1)) != null) {
                                        missingId = R.id.sub_verify_text_2;
                                        if (((TextView) ParcelWriter.findView(inflate, R.id.sub_verify_text_2)) != null) {
                                            missingId = R.id.timer;
                                            TextView textView2 = (TextView) ParcelWriter.findView(inflate, R.id.timer);
                                            if (textView2 != null) {
                                                missingId = R.id.verify_text;
                                                if (((TextView) ParcelWriter.findView(inflate, R.id.verify_text)) != null) {
                                                    // The layout root must be a RelativeLayout, or this
                                                    // cast throws.
                                                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                                    // Content is set only after every check passes, so a
                                                    // layout missing a view is never shown.
                                                    setContentView(relativeLayout);
                                                    final SharedPreferences sharedPreferences = getSharedPreferences("userData", Context.MODE_PRIVATE);
                                                    // The resend view starts hidden; it is also given to
                                                    // the timer, along with the countdown text, progress
                                                    // bar and submit button.
                                                    textView.setVisibility(View.GONE);
                                                    countdownTimer = new ResendTimer(this, countdownMillis, textView2, progressBar, textView, materialButton);
                                                    // The resend listener gets the same preferences as
                                                    // the other listeners, plus the countdown and resend
                                                    // views.
                                                    textView.setOnClickListener(new ResendOtpClickListener(this, sharedPreferences, textView2, textView));

                                                    // The countdown begins when the screen is created,
                                                    // after the resend listener is attached.
                                                    countdownTimer.start();

                                                    // Validation gets the code field, the submit button,
                                                    // the progress bar and the shared preferences.
                                                    materialButton.setOnClickListener(new ValidateOtpClickListener(this, materialButton, progressBar, sharedPreferences,  textInputEditText));

                                                    imageButton.setOnClickListener(new FragmentClickListener(this, INITIAL_STATE, sharedPreferences));
                                                    return;

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(countdownTimer != null) {
            // Stops the countdown started in onCreate once the activity is destroyed.
            countdownTimer.cancel();
        }
    }
}
