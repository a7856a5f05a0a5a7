package com.elririo.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alertenterprise.android.wallet.R;
import com.elririo.wallet.ui.login.LoginActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.config.AppConfig;

/** Drives the app's screens in tests; the server's answers arrive on OkHttp's threads, so the steps wait for them. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    public static void await(BooleanSupplier condition) {
        // The deadline is fixed once, so the five seconds cover every poll together, not each poll
        // on its own.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Answers from OkHttp's threads are posted to the main looper. It is run before each
            // check so that their callbacks have already changed the screen.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // This fails only after a check that did not hold, so a condition met on the last poll
            // still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The sleep gives the network threads time to post their answers before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the app starts (requests for permissions are passed over). */
    public static Intent nextStarted() {
        Application app = ApplicationProvider.getApplicationContext();
        // This is a one-slot array, because the lambda can only capture effectively final locals.
        // Once set, it stays set even if a later poll finds nothing.
        Intent[] next = new Intent[1];
        await(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            // A started intent without a component is a permission request, not a screen, so it is
            // dropped and the next one is taken.
            if (intent != null && intent.getComponent() != null) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    public static SharedPreferences prefs() {
        return ApplicationProvider.getApplicationContext().getSharedPreferences("userData", Context.MODE_PRIVATE);
    }

    /** Signs in at the login screen and returns the screen that the sign-in started. */
    public static Intent signIn(String tenantUrl, String username, String password, boolean rememberMe) {
        // The session lives in a static field. It is cleared so that a session left by another
        // test does not carry over into this sign-in.
        AppConfig.session = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // its request for the location permission goes now: started screens are taken newest first, so left queued it
        // would outlast a fast answer's screen
        shadowOf(login).getNextStartedActivity();
        login.tenantInput.setText(tenantUrl);
        login.usernameInput.setText(username);
        login.passwordInput.setText(password);
        ((MaterialCheckBox) login.findViewById(R.id.remember_me)).setChecked(rememberMe);
        // The typed text is idled through first, so the form's checks have run and set the button
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        login.loginButton.performClick();
        return nextStarted();
    }
}
