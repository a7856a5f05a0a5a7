/*
 * Signs in, or skips sign-in: onCreate goes straight to MainActivity when the stored flag and
 * token expiry allow it. Otherwise it loads the environments from a raw JSON resource, adds one
 * toggle button for each and preselects the saved one. It then wires the listeners and view-model
 * observers, offers biometric sign-in when preferences allow it, and finally records the last
 * known location. The helper listeners receive this activity and work on its public fields.
 */
package com.elririo.wallet.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alertenterprise.android.wallet.R;
import com.elririo.wallet.MainActivity;
import com.elririo.wallet.model.Environment;
import com.elririo.wallet.model.LoginRequest;
import com.elririo.wallet.ui.forgotPassword.ForgotPasswordActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import network.WalletApi;

/**
 * The launcher: signs in with the stored token when the last sign-in allowed it, else asks for the tenant (after
 * the developer taps), the username and the password, and signs in at the tenant's server.
 */
public class LoginActivity extends AppCompatActivity {
    public LoginViewModel loginViewModel;
    public ProgressBar loadingView;
    public ProgressBar progressBar;
    public MaterialButton loginButton;
    public TextInputEditText usernameInput;
    public TextInputEditText passwordInput;
    public TextInputEditText tenantInput;
    public TextInputLayout usernameLayout;
    public TextInputLayout passwordLayout;
    public TextInputLayout tenantLayout;
    /**
     * The watchers are built along with the activity object, before onCreate has found any view;
     * their modes are 1 for username, 2 for password and 0 for tenant.
     */
    public final TextWatcher usernameWatcher = new LoginTextWatcher(this, 1);
    public final TextWatcher passwordWatcher = new LoginTextWatcher(this, 2);
    public final TextWatcher tenantWatcher = new LoginTextWatcher(this, 0);
    public Boolean rememberMe = Boolean.FALSE;
    public long lastTapTime;
    public List<Environment> environments;
    public String environmentUrl;
    public String environmentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("userData", Context.MODE_PRIVATE);
        // Both must hold: a missing flag reads "FALSE" and a missing expiry reads 0, which is
        // never in the future, so a first run shows the form; with the flag "TRUE" and an expiry
        // 5000 ms ahead, the form is skipped.
        if ("TRUE".equals(preferences.getString("SkipLoginNextTime", "FALSE"))
                && preferences.getLong("TokenExpiryTime", 0L) > System.currentTimeMillis()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // finish does not end onCreate, so this return keeps the layout and listeners from
            // being built for a closing activity.
            return;
        }
        setContentView(R.layout.activity_login);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loadingView = findViewById(R.id.loading);
        progressBar = loadingView;
        loginButton = findViewById(R.id.login_button);
        usernameInput = findViewById(R.id.username_input);
        passwordInput = findViewById(R.id.password_input);
        tenantInput = findViewById(R.id.tenant_input);
        usernameLayout = findViewById(R.id.username_layout);
        passwordLayout = findViewById(R.id.password_layout);
        tenantLayout = findViewById(R.id.tenant_layout);

        try (InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.environments), StandardCharsets.UTF_8)) {
            environments = new Gson().fromJson(reader, new TypeToken<List<Environment>>() { }.getType());
        } catch (java.io.IOException e) {
            // A read failure stops onCreate instead of leaving environments null for the lookups
            // below.
            throw new IllegalStateException("environments", e);
        }
        MaterialButtonToggleGroup group = findViewById(R.id.tenant_toggle_group);
        // The default is evaluated even when a name is stored, so the environment list must not be
        // empty, or get(0) throws.
        String savedName = preferences.getString("EnvironmentName", environments.get(0).getName());
        String savedUrl = preferences.getString("EnvironmentURL", "");
        int checked = 0;
        for (int index = 0; index < environments.size(); index++) {
            MaterialButton button = new MaterialButton(this, null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
            // Each button's id is its index, so group.check(checked) selects by index. With no
            // matching name, checked stays 0 and the first environment is chosen; with duplicate
            // names, the last match wins. For example, names A, B, C with B saved give checked 1.
            button.setId(index);
            button.setText(environments.get(index).getName());
            group.addView(button);
            if (environments.get(index).getName().equals(savedName)) {
                checked = index;
            }
        }
        // The listener is added before check, so the preselection is reported to it along with the
        // saved name and URL.
        group.addOnButtonCheckedListener(new TenantToggleListener(this, group, savedName, savedUrl));
        group.check(checked);

        // Focus modes are 0 for username, 1 for password and 2 for tenant, unlike the watcher
        // modes.
        usernameInput.setOnFocusChangeListener(new LoginFocusListener(this, 0));
        passwordInput.setOnFocusChangeListener(new LoginFocusListener(this, 1));
        tenantInput.setOnFocusChangeListener(new LoginFocusListener(this, 2));
        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
        MaterialCheckBox rememberMeBox = findViewById(R.id.remember_me);
        rememberMeBox.setOnCheckedChangeListener(new CheckedChangeRelay(this, 0));
        loginViewModel.rememberMe.observe(this, new LoginStateObserver(this, 0));
        loginViewModel.loginFormState.observe(this, new LoginStateObserver(this, 1));
        ImageView logo = findViewById(R.id.login_logo);
        logo.setOnClickListener(new DeveloperModeClickListener(this, (LinearLayout) findViewById(R.id.developer_layout)));
        loginButton.setOnClickListener(view -> login(preferences));
        // String.valueOf never yields null, so the URL extra is always present and
        // ForgotPasswordActivity's stored-URL fallback never applies from here; environmentName
        // may still be null.
        findViewById(R.id.forgot_password).setOnClickListener(view -> startActivity(new Intent(this, ForgotPasswordActivity.class)
                .putExtra("EnvironmentURL", String.valueOf(tenantInput.getText()))
                .putExtra("EnvironmentName", environmentName)));

        View biometricButton = findViewById(R.id.biometric_button);
        if ("TRUE".equals(preferences.getString("AllowBiometricLogin", "FALSE"))) {
            biometricButton.setVisibility(View.VISIBLE);
            biometricButton.setOnClickListener(view -> authenticate(preferences));
            // When allowed, the prompt opens at once during onCreate; the button opens it again.
            authenticate(preferences);
        } else {
            biometricButton.setVisibility(View.GONE);
        }
        // storeLocation runs inside onCreate because it may call registerForActivityResult, which
        // AndroidX allows only before the activity is started.
        storeLocation();
    }

    private void login(SharedPreferences preferences) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        // The button is disabled and the spinner shown before the request, so a second tap cannot
        // send another one; this method doesn't restore either.
        loginButton.setClickable(false);
        loadingView.setVisibility(View.VISIBLE);
        String tenantUrl = String.valueOf(tenantInput.getText());
        // rememberMe is read at tap time, and the same value goes to LoginCallback.
        LoginRequest request = new LoginRequest(String.valueOf(usernameInput.getText()), String.valueOf(passwordInput.getText()), rememberMe);
        // enqueue sends the request asynchronously; LoginCallback receives the same tenant URL and
        // the current environment name.
        WalletApi.login(getApplicationContext(), tenantUrl, request)
                .enqueue(new LoginCallback(this, preferences, rememberMe, environmentName, tenantUrl));
    }

    private void authenticate(SharedPreferences preferences) {
        // BiometricPrompt's builder throws unless negative button text is set when device
        // credentials aren't allowed.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_prompt_title))
                .setNegativeButtonText(getString(R.string.biometric_prompt_negative))
                .build();
        // The main executor runs TokenLoginCallback on the UI thread.
        new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new TokenLoginCallback(this, preferences)).authenticate(promptInfo);
    }

    /** The last known location, kept for the settings screen. */
    private void storeLocation() {
        // Either fine or coarse permission is enough to read a location.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            saveLastLocation();
        } else {
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                // The location is saved if at least one of the two permissions is granted.
                if (granted.containsValue(Boolean.TRUE)) {
                    saveLastLocation();
                }
            }).launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    @SuppressLint("MissingPermission")
    private void saveLastLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are tried, and the first with a known location is stored; if none
        // has one, earlier stored values remain.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                // Coordinates are stored as decimal strings; for example, 48.5 becomes "48.5".
                getSharedPreferences("userData", Context.MODE_PRIVATE).edit()
                        .putString("LocationLatitude", String.valueOf(location.getLatitude()))
                        .putString("LocationLongitude", String.valueOf(location.getLongitude()))
                        .apply();
                return;
            }
        }
    }
}
