package com.elririo.wallet.ui.forgotPassword;

import static com.elririo.wallet.Screens.await;
import static com.elririo.wallet.Screens.nextStarted;
import static com.elririo.wallet.Screens.prefs;
import static com.elririo.wallet.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alertenterprise.android.wallet.R;
import com.elririo.wallet.MainActivity;
import com.elririo.wallet.ui.changePassword.ChangePasswordActivity;
import com.elririo.wallet.ui.otp.OtpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.OrganisationServer;

/** The forgotten password: the server checks the user and sends a code that leads to a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobsTest {
    private final OrganisationServer server = new OrganisationServer(System.out);
    private String url;

    @Before
    public void start() throws Exception {
        url = server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Uses the running server's URL as the tenant.
     */
    private ForgotPasswordActivity request(String username) {
        return request(url, username);
    }

    private ForgotPasswordActivity request(String tenant, String username) {
        // The tenant is passed as intent extras, as the login screen would pass it.
        Intent intent = new Intent().putExtra("EnvironmentURL", tenant).putExtra("EnvironmentName", "Sample Tenant");
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        screen.emailEdit.setText(username);
        screen.findViewById(R.id.submit_btn).performClick();
        return screen;
    }

    @Test
    public void resetFromForgottenPasswordToANewPasswordThatSignsIn() {
        request("alice");
        Intent otp = nextStarted();
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        // The code screen is marked as part of a reset, which decides where a valid code leads.
        assertEquals("ResetPassword", otp.getStringExtra("ResetPassword"));
        // The tenant, its name, a token and "remember me" as false are stored under "Temporary"
        // keys, apart from the signed-in values.
        assertEquals(url, prefs().getString("TemporaryEnvironmentURL", null));
        assertEquals("Sample Tenant", prefs().getString("TemporaryEnvironmentName", null));
        assertTrue(prefs().getString("TemporaryAccessToken", "").contains("access_token"));
        assertFalse(prefs().getBoolean("TemporaryRememberMe", true));

        OtpActivity codeScreen = Robolectric.buildActivity(OtpActivity.class, otp).setup().get();
        ((TextView) codeScreen.findViewById(R.id.otp_text)).setText(server.lastCode("alice"));
        codeScreen.findViewById(R.id.otp_submit_btn).performClick();
        Intent change = nextStarted();
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());

        ChangePasswordActivity passwordScreen = Robolectric.buildActivity(ChangePasswordActivity.class, change).setup().get();
        passwordScreen.newPasswordEdit.setText("N3w#Secret");
        passwordScreen.confirmPasswordEdit.setText("N3w#Secret");
        passwordScreen.findViewById(R.id.change_pwd_btn).performClick();
        // An accepted new password leads straight to the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A fresh sign-in with the new password also reaches the main screen, so the server stored
        // the change.
        assertEquals(MainActivity.class.getName(),
                signIn(url, "alice", "N3w#Secret", false).getComponent().getClassName());
    }

    @Test
    public void aTenantThatIsNoAddressShowsTheProblem() {
        ForgotPasswordActivity screen = request("abc", "alice");

        // The problem is reported during the click itself, so the toast is checked without
        // waiting.
        assertEquals("There has been a problem", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.submit_btn).isClickable());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    @Test
    public void unknownUserShowsTheServersMessage() {
        ForgotPasswordActivity screen = request("nobody");

        // The toast shows the server's own message, which arrives asynchronously and has to be
        // awaited.
        await(() -> "No user with this username".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.findViewById(R.id.submit_btn).isClickable());
        // The button is clickable again and the progress bar hidden, so the user can correct the
        // name and resubmit.
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }
}
