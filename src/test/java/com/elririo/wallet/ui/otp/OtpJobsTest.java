/*
 * Drives OtpActivity, the second-factor screen, against a fresh OrganisationServer. otpScreen
 * signs bob in through the Screens helper, checks that the code screen was started, and builds it
 * from that intent. Tests then type a code, usually the one server.lastCode reports, and check
 * which screen opens, which toast appears and which preferences were set or cleared. Failures must
 * keep the screen, while an expired authorization and the back button return to sign-in and clear
 * the temporary values.
 */
package com.elririo.wallet.ui.otp;

import static com.elririo.wallet.Screens.await;
import static com.elririo.wallet.Screens.nextStarted;
import static com.elririo.wallet.Screens.prefs;
import static com.elririo.wallet.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alertenterprise.android.wallet.R;
import com.elririo.wallet.MainActivity;
import com.elririo.wallet.ui.login.LoginActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.OrganisationServer;

/** The second factor: bob signs in, gets a one-time code from the server and enters it. */
@RunWith(RobolectricTestRunner.class)
public class OtpJobsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, which start and
     * stop bracket.
     */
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

    private OtpActivity otpScreen(boolean rememberMe) {
        Intent intent = signIn(url, "bob", "Secur3#Pass", rememberMe);
        // Only bob's account has a second factor, so sign-in must lead here before any code can be
        // entered.
        assertEquals(OtpActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OtpActivity.class, intent).setup().get();
    }

    private static TextView view(OtpActivity screen, int id) {
        return screen.findViewById(id);
    }

    private static void submit(OtpActivity screen, String code) {
        view(screen, R.id.otp_text).setText(code);
        view(screen, R.id.otp_submit_btn).performClick();
    }

    @Test
    public void correctCodeSignsInAndOpensTheMainScreen() {
        OtpActivity screen = otpScreen(true);
        submit(screen, server.lastCode("bob"));

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("OTP Verified", ShadowToast.getTextOfLatestToast());
        // The full token, including a refresh token, is stored only after the code is accepted.
        assertTrue(prefs().getString("TokenInformation", "").contains("refresh_token"));
        assertEquals(url, prefs().getString("EnvironmentURL", null));
        assertEquals("TRUE", prefs().getString("SkipLoginNextTime", null));
        assertEquals("TRUE", prefs().getString("AllowBiometricLogin", null));
        assertTrue(prefs().getLong("TokenExpiryTime", 0) > System.currentTimeMillis());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndKeepsTheScreen() {
        OtpActivity screen = otpScreen(false);
        String code = server.lastCode("bob");
        // Changes only the first digit so the code stays the same length but is always wrong. For
        // example, "123456" becomes "223456" and "987654" becomes "187654".
        submit(screen, code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));

        await(() -> "The code is not valid, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the field is emptied, and the button and spinner are restored without
        // leaving the screen.
        assertEquals("", view(screen, R.id.otp_text).getText().toString());
        assertTrue(view(screen, R.id.otp_submit_btn).isClickable());
        assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsAProblemAndKeepsTheScreen() {
        OtpActivity screen = otpScreen(false);
        prefs().edit().putString("TemporaryEnvironmentURL", "http://127.0.0.1:1").commit();
        submit(screen, server.lastCode("bob"));

        // The message, the spinner and the button are three posts from the request's thread.
        await(() -> "There has been a problem".equals(ShadowToast.getTextOfLatestToast())
                && view(screen, R.id.otp_submit_btn).isClickable());
        assertTrue(view(screen, R.id.otp_submit_btn).isClickable());
        assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void expiredAuthorizationReturnsToSignIn() {
        server.codeLifetime = 0;
        OtpActivity screen = otpScreen(true);
        submit(screen, server.lastCode("bob"));

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        await(() -> "Authorization expired please login again".equals(ShadowToast.getTextOfLatestToast()));
        assertTemporaryValuesCleared();
    }

    @Test
    public void backReturnsToSignIn() {
        OtpActivity screen = otpScreen(true);
        screen.findViewById(R.id.back_button).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTemporaryValuesCleared();
    }

    @Test
    public void resendIssuesANewCodeAndRestartsTheTimer() {
        OtpActivity screen = otpScreen(false);
        String first = server.lastCode("bob");
        TextView resend = view(screen, R.id.resend_otp_btn);
        assertEquals(View.GONE, resend.getVisibility());
        // Moves the main looper's clock past the 60-second countdown, after which the resend
        // button is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, resend.getVisibility());

        resend.performClick();
        await(() -> "Resending OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(first, server.lastCode("bob"));
        // Resending disables the button again and restarts the countdown at 1 : 00.
        assertFalse(resend.isEnabled());
        assertEquals("You can resend OTP in 1 : 00", view(screen, R.id.timer).getText().toString());

        // The newly issued code is the one that is accepted.
        submit(screen, server.lastCode("bob"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Leaving the code screen must remove the temporary tenant, reset the token to "{}" and turn
     * both sign-in flags off.
     */
    private static void assertTemporaryValuesCleared() {
        assertNull(prefs().getString("TemporaryEnvironmentURL", null));
        assertNull(prefs().getString("TemporaryEnvironmentName", null));
        assertEquals("{}", prefs().getString("TemporaryAccessToken", null));
        assertEquals("FALSE", prefs().getString("SkipLoginNextTime", null));
        assertEquals("FALSE", prefs().getString("AllowBiometricLogin", null));
    }
}
