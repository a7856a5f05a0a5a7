/*
 * Drives LoginActivity under Robolectric against a freshly started OrganisationServer, whose URL
 * is typed in as the tenant. Each test opens the screen with open, fills it through fill, taps the
 * button and waits with await until the activity finishes or a toast appears. nextScreen then
 * reports which screen was started. Results are read from the "userData" preferences, the same
 * file the app writes to: permanent keys after a finished sign-in, and Temporary keys when a
 * second factor follows. Location permissions are granted before any screen opens, and the server
 * is stopped after each test.
 */
package com.elririo.wallet.ui.login;

import static com.elririo.wallet.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alertenterprise.android.wallet.R;
import com.elririo.wallet.MainActivity;
import com.elririo.wallet.model.LoginResponse;
import com.elririo.wallet.ui.otp.OtpActivity;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.Gson;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.OrganisationServer;

/** Sign-in from the launcher against the organisation server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private OrganisationServer server;
    private String url;
    private Application app;
    private SharedPreferences preferences;

    @Before
    public void startServer() throws Exception {
        server = new OrganisationServer(System.out);
        // The returned URL is the tenant address that fill types and that the assertions expect
        // the app to store.
        url = server.start(0);
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The tests read from this file, and aBiometricSignInRefreshesTheStoredToken also writes
        // to it to set up the app's state.
        preferences = app.getSharedPreferences("userData", Context.MODE_PRIVATE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private LoginActivity open() {
        // setup() runs the activity through create, start and resume, so its views and listeners
        // are live when fill runs.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types like a user: each field gets the focus first, so that its checks run. */
    private static void fill(LoginActivity activity, String tenant, String username, String password) {
        ((MaterialButtonToggleGroup) activity.findViewById(R.id.tenant_toggle_group)).check(activity.environments.size() - 1);
        // Each row pairs a field with its text. Tenant, username and password take the focus in
        // that order, so each field loses the focus when the next one gets it.
        for (Object[] field : new Object[][]{{activity.tenantInput, tenant}, {activity.usernameInput, username}, {activity.passwordInput, password}}) {
            ((View) field[0]).requestFocus();
            ((android.widget.EditText) field[0]).setText((String) field[1]);
        }
        // Moving the focus back to the username lets the password field lose the focus too, as the
        // other two fields did.
        activity.usernameInput.requestFocus();
    }

    /**
     * Drains the started intents. Those with no component, such as requests to the system, are
     * skipped, so a queue holding an implicit intent and then MainActivity returns the
     * MainActivity intent. Each call consumes what it reads, and it returns null once nothing is
     * left.
     */
    private Intent nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @Test
    public void signInWithoutSecondFactorStoresTheTokenAndOpensTheMainScreen() throws Exception {
        LoginActivity activity = open();
        fill(activity, url, "alice", "Passw0rd!");
        // Ticking remember-me is what the two "TRUE" flags checked at the end depend on.
        activity.findViewById(R.id.remember_me).performClick();
        assertTrue(activity.loginButton.isEnabled());
        activity.loginButton.performClick();
        await(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        LoginResponse token = new Gson().fromJson(preferences.getString("TokenInformation", null), LoginResponse.class);
        assertNotNull(token.getAccessToken());
        assertEquals(url, preferences.getString("EnvironmentURL", null));
        // "Others" is the name stored for the last environment button, which fill always selects.
        assertEquals("Others", preferences.getString("EnvironmentName", null));
        assertTrue(preferences.getLong("TokenExpiryTime", 0) > System.currentTimeMillis());
        assertEquals("TRUE", preferences.getString("SkipLoginNextTime", null));
        assertEquals("TRUE", preferences.getString("AllowBiometricLogin", null));
    }

    @Test
    public void aSecondFactorOpensTheCodeScreenAndKeepsTheValuesTemporary() throws Exception {
        LoginActivity activity = open();
        fill(activity, url, "bob", "Secur3#Pass");
        activity.loginButton.performClick();
        await(activity::isFinishing);

        // bob's sign-in goes to the code screen. The token is kept under Temporary keys, and
        // TokenInformation stays unset.
        assertEquals(OtpActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(url, preferences.getString("TemporaryEnvironmentURL", null));
        assertNotNull(new Gson().fromJson(preferences.getString("TemporaryAccessToken", null), LoginResponse.class).getAccessToken());
        // The default of true means this passes only if false was actually stored, because
        // remember-me was never ticked.
        assertFalse(preferences.getBoolean("TemporaryRememberMe", true));
        assertNull(preferences.getString("TokenInformation", null));
    }

    @Test
    public void refusedAndFailedRequestsShowTheirMessageAndGiveTheButtonBack() throws Exception {
        LoginActivity activity = open();
        fill(activity, url, "alice", "wrong");
        activity.loginButton.performClick();
        // The button stops taking taps as soon as the request starts, and it must take them again
        // once the failure is shown.
        assertFalse(activity.loginButton.isClickable());
        await(() -> "Please check if Data is Valid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Please check if Data is Valid", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.loginButton.isClickable());
        assertEquals(View.GONE, activity.loadingView.getVisibility());

        // The filled form is reused against a stopped server, so the second request fails to
        // connect rather than being refused.
        server.stop();
        activity.loginButton.performClick();
        String unreachable = app.getString(R.string.invalid_tenant_contact_admin);
        await(() -> unreachable.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(unreachable, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.loginButton.isClickable());
        // Neither failure starts a screen.
        assertNull(nextScreen());
    }

    @Test
    public void anEmptyAnswerGivesTheButtonBack() throws Exception {
        // Binding to port 0 lets the system pick a free port. This server answers every path with
        // 200 and no body, since a length of -1 means no body is sent.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        try {
            LoginActivity activity = open();
            fill(activity, "http://127.0.0.1:" + empty.getAddress().getPort(), "alice", "Passw0rd!");
            activity.loginButton.performClick();
            await(() -> "Error ! while authenticating User".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(activity.loginButton.isClickable());
            assertEquals(View.GONE, activity.loadingView.getVisibility());
        } finally {
            // Stopped in finally so the server is shut down even when an assertion fails.
            empty.stop(0);
        }
    }

    @Test
    public void eachEditChecksTheFormOnce() {
        LoginActivity activity = open();
        fill(activity, url, "alice", "Passw0rd!");
        fill(activity, url, "alice", "Passw0rd!");
        ((MaterialButtonToggleGroup) activity.findViewById(R.id.tenant_toggle_group)).check(activity.environments.size() - 1);
        int[] checks = {0};
        // LiveData hands a new observer the current value at once, so the counter is reset to zero
        // after registering.
        activity.loginViewModel.loginFormState.observeForever(state -> checks[0]++);
        checks[0] = 0;

        activity.usernameInput.append("s");
        activity.tenantInput.append("/");
        // Two edits in two fields give exactly two checks: one per text change, even after the
        // form was filled twice.
        assertEquals(2, checks[0]);
    }

    @Test
    public void theFormChecksEachFieldBeforeTheButtonIsEnabled() {
        LoginActivity activity = open();
        assertFalse(activity.loginButton.isEnabled());
        fill(activity, "not a tenant", "alice", "Passw0rd!");
        // A tenant that is not a URL is refused at its own field before the other fields count.
        assertEquals(app.getString(R.string.tenant_domain_error), String.valueOf(activity.tenantLayout.getError()));
        assertFalse(activity.loginButton.isEnabled());

        fill(activity, url, "", "Passw0rd!");
        assertEquals(app.getString(R.string.invalid_username), String.valueOf(activity.usernameLayout.getError()));
        // Once the tenant is valid, its earlier error is cleared while the username error is
        // shown.
        assertNull(activity.tenantLayout.getError());
        assertFalse(activity.loginButton.isEnabled());

        fill(activity, url, "alice", "");
        assertEquals(app.getString(R.string.invalid_password), String.valueOf(activity.passwordLayout.getError()));
        assertFalse(activity.loginButton.isEnabled());

        fill(activity, url, "alice", "Passw0rd!");
        assertTrue(activity.loginButton.isEnabled());
    }

    @Test
    public void fiveQuickTapsOnTheLogoShowTheTenantChoice() {
        LoginActivity activity = open();
        View tenants = activity.findViewById(R.id.developer_layout);
        // the first tap only starts the count: five more, each within two seconds, unlock
        for (int tap = 0; tap < 5; tap++) {
            activity.findViewById(R.id.login_logo).performClick();
        }
        assertEquals(View.GONE, tenants.getVisibility());
        activity.findViewById(R.id.login_logo).performClick();
        assertEquals(View.VISIBLE, tenants.getVisibility());
    }

    @Test
    public void aStoredTokenSkipsTheSignInOnlyUntilItExpires() {
        preferences.edit().putString("SkipLoginNextTime", "TRUE").putLong("TokenExpiryTime", System.currentTimeMillis() + 60_000).commit();
        // Only create() is run, because a stored, unexpired sign-in must finish the screen and
        // start MainActivity from onCreate.
        LoginActivity skipped = Robolectric.buildActivity(LoginActivity.class).create().get();
        assertTrue(skipped.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());

        // An expiry one millisecond in the past is enough for the sign-in form to be shown again.
        preferences.edit().putLong("TokenExpiryTime", System.currentTimeMillis() - 1).commit();
        LoginActivity asked = open();
        assertFalse(asked.isFinishing());
        assertNull(nextScreen());
    }

    @Test
    public void aBiometricSignInRefreshesTheStoredToken() throws Exception {
        LoginActivity first = open();
        fill(first, url, "alice", "Passw0rd!");
        first.findViewById(R.id.remember_me).performClick();
        first.loginButton.performClick();
        await(first::isFinishing);
        String signedIn = preferences.getString("TokenInformation", null);
        // Resetting the skip flag shows that the refresh sets it back to "TRUE".
        preferences.edit().putString("SkipLoginNextTime", "FALSE").putBoolean("TemporaryRememberMe", true).commit();
        // Discards the MainActivity intent from the first sign-in, so the next check sees only the
        // biometric one.
        nextScreen();

        LoginActivity activity = open();
        // Calls the success callback directly with a null result, so no prompt is involved.
        new TokenLoginCallback(activity, preferences).onAuthenticationSucceeded(null);
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The stored token must differ from the one the first sign-in saved.
        assertFalse(signedIn.equals(preferences.getString("TokenInformation", null)));
        assertEquals("TRUE", preferences.getString("SkipLoginNextTime", null));

        // the refresh token was used up: the next try asks for the credentials
        preferences.edit().putString("TokenInformation", signedIn).putString("SkipLoginNextTime", "FALSE").commit();
        LoginActivity again = open();
        new TokenLoginCallback(again, preferences).onAuthenticationSucceeded(null);
        await(() -> "Error ! Please login with credentials".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Error ! Please login with credentials", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }
}
