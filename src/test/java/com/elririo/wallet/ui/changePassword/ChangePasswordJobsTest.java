package com.elririo.wallet.ui.changePassword;

import static com.elririo.wallet.Screens.await;
import static com.elririo.wallet.Screens.nextStarted;
import static com.elririo.wallet.Screens.prefs;
import static com.elririo.wallet.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alertenterprise.android.wallet.R;
import com.elririo.wallet.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.OrganisationServer;

/** The changed password: its rules as the user types, and the server's answers (a change accepted: see the reset flow). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobsTest {
    /**
     * The server logs to standard output, since these tests do not count requests.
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

    /**
     * Builds a new screen for each call and idles the main looper so the typed text has been
     * checked before the caller reads the button or icons.
     */
    private static ChangePasswordActivity type(String password, String confirm) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        screen.newPasswordEdit.setText(password);
        screen.confirmPasswordEdit.setText(confirm);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Returns the resource the icon's drawable was created from, which identifies whether a rule
     * shows as passed or failed.
     */
    private static int icon(ChangePasswordActivity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theButtonIsEnabledOnlyWhenEveryRuleHolds() {
        // The first four pairs each break a different rule: length at seven characters, no digit,
        // no special character, no uppercase letter. The fifth is valid, and the sixth is valid
        // but its confirmation differs.
        String[][] cases = {
                {"Sh0rt#A", "Sh0rt#A"}, {"NoDigits#", "NoDigits#"}, {"N0Special", "N0Special"},
                {"n0upper#case", "n0upper#case"}, {"Val1d#Pass", "Val1d#Pass"}, {"Val1d#Pass", "Val1d#Pas"}};
        for (String[] entry : cases) {
            // Only the valid password with a matching confirmation should enable the button.
            boolean valid = entry[0].equals("Val1d#Pass") && entry[1].equals(entry[0]);
            assertEquals(entry[0] + " / " + entry[1], valid, type(entry[0], entry[1]).findViewById(R.id.change_pwd_btn).isEnabled());
        }
        // "Sh0rt#A" fails only the length rule, so only the length icon shows the cancel mark; the
        // empty confirmation does not change these icons.
        ChangePasswordActivity screen = type("Sh0rt#A", "");
        assertEquals(R.drawable.baseline_cancel_24, icon(screen, R.id.length_check_img));
        assertEquals(R.drawable.baseline_task_alt_24, icon(screen, R.id.numeric_check_img));
        assertEquals(R.drawable.baseline_task_alt_24, icon(screen, R.id.special_check_img));
        assertEquals(R.drawable.baseline_task_alt_24, icon(screen, R.id.upper_check_img));
    }

    @Test
    public void expiredAuthorizationReturnsToSignIn() {
        // A lifetime of 0 makes the token issued at sign-in already expired when the change is
        // sent.
        server.tokenLifetime = 0;
        signIn(url, "alice", "Passw0rd!", true);
        assertEquals("TRUE", prefs().getString("SkipLoginNextTime", null));

        type("N3w#Secret", "N3w#Secret").findViewById(R.id.change_pwd_btn).performClick();
        // `nextStarted` does the waiting, so no separate `await` is needed before it.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("FALSE", prefs().getString("SkipLoginNextTime", null));
        assertEquals("FALSE", prefs().getString("AllowBiometricLogin", null));
    }

    @Test
    public void theServersRefusalIsShownAndTheScreenStays() {
        signIn(url, "alice", "Passw0rd!", false);
        // Sends the current password as the new one, which the server refuses.
        ChangePasswordActivity screen = type("Passw0rd!", "Passw0rd!");
        screen.findViewById(R.id.change_pwd_btn).performClick();

        await(() -> "The new password must differ from the current one".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.findViewById(R.id.change_pwd_btn).isClickable());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        // After the refusal the button stays clickable and enabled, and the progress bar is
        // hidden, so the user can try again.
        assertTrue(screen.findViewById(R.id.change_pwd_btn).isEnabled());
    }
}
