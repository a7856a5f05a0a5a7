package com.elririo.wallet;

import static com.elririo.wallet.Screens.await;
import static com.elririo.wallet.SignedIn.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alertenterprise.android.wallet.R;
import com.elririo.wallet.model.Badge;
import com.elririo.wallet.ui.changePassword.ChangePasswordActivity;
import com.elririo.wallet.ui.home.HomeFragment;
import com.elririo.wallet.ui.login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.lorvotor.LorvoTorManager;

/** The home tab against the server stand-in: user card, photo, badges and adding a badge to the phone's wallet. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Replaced before every test, so each test gets its own server, URL and request log.
     */
    private SignedIn app;

    @Before
    public void start() throws Exception {
        app = new SignedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Hosts a new home fragment and waits, for up to five seconds, until its page layout is
     * visible; callers then read the binding's texts and the badge list without waiting again.
     */
    private static HomeFragment loaded() {
        HomeFragment home = new HomeFragment();
        host(home);
        await(() -> home.binding.homePageLayout.getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void homeShowsTheUserCardAndActiveBadgesTheServerHolds() throws Exception {
        // The sign-in happens before the fragment is created, so the fragment finds the token and
        // tenant already stored.
        app.as("alice", "Passw0rd!");
        HomeFragment home = loaded();

        assertEquals("MID-1001", home.binding.userIdText.getText().toString());
        assertEquals("Alice Sample", home.binding.usernameText.getText().toString());
        assertEquals("alice@example.org", home.binding.userEmail.getText().toString());
        assertEquals("Facilities", home.binding.userDepartment.getText().toString());
        assertEquals(app.context.getString(R.string.active), home.binding.userStatus.getText().toString());
        // The server holds two active badges for this user, and the adapter keeps the server's
        // order.
        assertEquals(2, home.cardAdapter.getItemCount());
        assertEquals("SRC-7001", ((Badge) home.badges.get(0)).getSourceId());
        assertEquals("SRC-7002", ((Badge) home.badges.get(1)).getSourceId());
        // Loading the home tab stores the tenant URL under "LinkHostURL"; the self-service tab
        // reads it back.
        assertEquals(app.url, app.userData.getString("LinkHostURL", null));
    }

    @Test
    public void anInactiveUserIsLabelledSo() throws Exception {
        app.as("bob", "Secur3#Pass");
        HomeFragment home = loaded();

        assertEquals(app.context.getString(R.string.inactive), home.binding.userStatus.getText().toString());
        assertEquals(1, home.badges.size());
    }

    @Test
    public void aFailedUserRequestShowsTheError() throws Exception {
        app.as("alice", "Passw0rd!");
        // The real token is swapped for one the server refuses, so the fragment's user request
        // fails.
        app.userData.edit().putString("TokenInformation", "{\"access_token\":\"expired\",\"token_type\":\"Bearer\"}").apply();
        // Hosted directly rather than through `loaded`, because the test waits for the error toast
        // and not for the page to become visible.
        host(new HomeFragment());

        await(() -> "Error try after sometime !".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePhotoIsCachedAndReadBackOnTheNextLoad() throws Exception {
        app.as("alice", "Passw0rd!");
        loaded();
        SharedPreferences images = app.context.getSharedPreferences("UserImage", Context.MODE_PRIVATE);
        assertEquals("501", images.getString("ImageId", null));
        await(() -> images.contains("ImageBitmapCache"));
        // The first load downloads image 501 exactly once and keeps the result under
        // "ImageBitmapCache".
        assertEquals(1, app.requests("GET /api/binaryresource/download/501"));

        // A 3×3 image is written over the cache, so that a width of 3 on the next load can only
        // have come from the cache.
        Bitmap cached = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        cached.compress(Bitmap.CompressFormat.PNG, 100, png);
        images.edit().putString("ImageBitmapCache", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)).apply();
        HomeFragment next = loaded();

        assertEquals(3, ((Bitmap) next.viewModel.bitmap.getValue()).getWidth());
        // The download count is still 1 after the second load, which shows that the cached image
        // was read instead of being fetched again.
        assertEquals(1, app.requests("GET /api/binaryresource/download/501"));
    }

    @Test
    public void addingABadgePutsItInThePhonesWallet() throws Exception {
        app.as("alice", "Passw0rd!");
        HomeFragment home = loaded();
        // The cast assumes that the pager's first child is the `RecyclerView` that holds the badge
        // cards.
        RecyclerView cards = (RecyclerView) home.binding.viewPager.getChildAt(0);
        // The first card's holder exists only after layout, so the test idles the looper until it
        // appears.
        await(() -> cards.findViewHolderForAdapterPosition(0) != null);
        View addToWallet = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_to_wallet);
        assertEquals(View.VISIBLE, addToWallet.getVisibility());

        addToWallet.performClick();

        // The test observes the phone's wallet through the "tapandpay" preferences, whose "pushed"
        // set collects the references that were added.
        SharedPreferences wallet = app.context.getSharedPreferences("tapandpay", Context.MODE_PRIVATE);
        // The "Employee:SRC-7001" key is stored once adding the badge has finished, so it serves
        // as the signal to stop waiting.
        await(() -> app.userData.contains("Employee:SRC-7001"));
        // The server records a reference for each badge it digitized; the wallet must hold exactly
        // that one reference.
        String reference = app.server.digitizations().get("SRC-7001");
        assertNotNull(reference);
        assertEquals(Set.of(reference), wallet.getStringSet("pushed", Set.of()));
        assertEquals("SRC-7001", app.userData.getString("Employee:SRC-7001", null));
        // Once the badge is in the wallet, the card hides its add button and the loading bar is
        // gone.
        await(() -> cards.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.add_to_wallet).getVisibility() == View.GONE);
        assertEquals(View.GONE, home.loadingBar.getVisibility());
    }

    @Test
    public void aWalletRequestTheServerRefusesLeadsBackToSignIn() throws Exception {
        app.as("alice", "Passw0rd!");
        HomeFragment home = loaded();
        // The session is cleared and the stored token replaced, so the wallet request goes out
        // with the refused token.
        AppConfig.session = null;
        app.userData.edit().putString("TokenInformation", "{\"access_token\":\"expired\",\"token_type\":\"Bearer\"}").apply();
        // The listener is given the badge and called directly, which skips the card click and the
        // wallet setup it would start.
        home.badgeProcessor.listener.badge = (Badge) home.badges.get(0);

        home.badgeProcessor.listener.onWalletReady();

        await(() -> "Please login with credentials".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal resets both sign-in flags to "FALSE", so the next sign-in asks for
        // credentials, and the server records no digitization.
        assertEquals("FALSE", app.userData.getString("SkipLoginNextTime", null));
        assertEquals("FALSE", app.userData.getString("AllowBiometricLogin", null));
        Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(app.server.digitizations().isEmpty());
    }

    @Test
    public void aPasswordChangeTheServerAsksForOpensTheChangePasswordScreen() throws Exception {
        app.as("alice", "Passw0rd!");
        // From here on the server marks this user as needing a new password.
        app.server.requirePasswordChange("alice");
        HomeFragment home = new HomeFragment();
        FragmentActivity activity = host(home);

        // A non-empty user name shows that the user response has been handled; only then is the
        // next started screen checked.
        await(() -> home.binding.usernameText.length() > 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainActivityStartStopsAtTheKeyManagersHiddenString() {
        ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(MainActivity.class).setup());
        boolean inManager = false;
        // The loop ORs the result for every frame, so a single frame anywhere in the stack from
        // `LorvoTorManager` is enough.
        for (StackTraceElement frame : stop.getStackTrace()) {
            inManager |= frame.getClassName().equals(LorvoTorManager.class.getName());
        }
        assertTrue(inManager);
    }
}
