/*
 * Sets up the forgot-password form: reads the environment URL and name, finds the email field and
 * progress bar, and gives the back and submit buttons their listeners, both of which receive this
 * activity and so reach its public fields.
 */
package com.elririo.wallet.ui.forgotPassword;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.alertenterprise.android.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.transition.BaseCompatActivity;
import binding.ForgotPasswordBinding;
import ui.password.SharedClickListener;
import ui.password.PasswordClickListener;

/** Asks the tenant's server to check the user, then sends a one-time code that leads to a new password. */
public class ForgotPasswordActivity extends BaseCompatActivity {
    public String environmentUrl;
    public String environmentName;
    public TextInputEditText emailEdit;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        environmentUrl = getIntent().getStringExtra("EnvironmentURL");
        // The stored URL, or "" when none is stored, is used only when the intent carries no URL;
        // LoginActivity always puts one.
        if (environmentUrl == null) {
            environmentUrl = getSharedPreferences("userData", Context.MODE_PRIVATE).getString("EnvironmentURL", "");
        }
        // The name has no fallback, so it stays null when the intent lacks it.
        environmentName = getIntent().getStringExtra("EnvironmentName");
        emailEdit = findViewById(R.id.email_edit);
        progressBar = findViewById(R.id.progress_bar);
        MaterialButton submit = findViewById(R.id.submit_btn);
        findViewById(R.id.back_button).setOnClickListener(new SharedClickListener(1, this));
        submit.setOnClickListener(new PasswordClickListener(this, new ForgotPasswordBinding(progressBar), submit, 1));
    }
}
