package com.elririo.wallet;

import static com.elririo.wallet.Screens.await;
import static com.elririo.wallet.SignedIn.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alertenterprise.android.wallet.R;
import com.elririo.wallet.model.BuildConfig;
import com.elririo.wallet.ui.login.LoginActivity;
import com.elririo.wallet.ui.logout.LogoutFragment;
import com.elririo.wallet.ui.selfService.SelfServiceFragment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.settings.SettingsFragment;
import portal.SelfServiceWebFragment;

/** The self-service, settings and logout tabs against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SelfServiceJobsTest {
    /**
     * Replaced before every test by a fresh sign-in against a new server.
     */
    private SignedIn app;

    @Before
    public void start() throws Exception {
        app = new SignedIn().as("alice", "Passw0rd!");
        // "LinkHostURL" is normally stored by loading the home tab; it is set here so the
        // self-service tab can be tested on its own.
        app.userData.edit().putString("LinkHostURL", app.url).apply();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * The card layout gains children only after the routes request has been answered, so the
     * helper waits until at least one card exists.
     */
    private static LinearLayout linkCards(SelfServiceFragment selfService) {
        host(selfService);
        LinearLayout cards = selfService.requireView().findViewById(R.id.card_layout);
        await(() -> cards.getChildCount() > 0);
        return cards;
    }

    private static String text(View card) {
        return ((TextView) card.findViewById(R.id.self_service_card)).getText().toString();
    }

    /** Presses the card and returns the URL the sign-on page's WebView was asked to load. */
    private static String pressAndLoad(SelfServiceFragment selfService, View card) {
        card.performClick();
        // The sign-on page is added to the config layout only after a click, and may follow a
        // token request, so the test waits for the page.
        await(() -> selfService.getChildFragmentManager().findFragmentById(R.id.config_layout) != null);
        Fragment page = selfService.getChildFragmentManager().findFragmentById(R.id.config_layout);
        assertTrue(page instanceof SelfServiceWebFragment);
        WebView webView = page.requireView().findViewById(R.id.web_view);
        // The `WebView` loads its URL after the page's view exists; the test waits for that URL
        // rather than the fragment.
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Returns the status code and body joined by a space, so callers can check the status with a
     * prefix such as "200 ".
     */
    private static String fetch(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code() + " " + response.body().string();
        }
    }

    @Test
    public void aLinkCardOpensTheSignOnPageWithTheTokenInTheUrl() throws Exception {
        SelfServiceFragment selfService = new SelfServiceFragment();
        LinearLayout cards = linkCards(selfService);
        assertEquals(2, cards.getChildCount());
        assertEquals("Visitor request", text(cards.getChildAt(0)));
        assertEquals("Access request", text(cards.getChildAt(1)));

        String url = pressAndLoad(selfService, cards.getChildAt(0));

        // The visitor link must end in a non-empty token after "random_id=".
        String prefix = app.url + "/selfservice/visitor?view=new&random_id=";
        assertTrue(url, url.startsWith(prefix) && url.length() > prefix.length());
        assertTrue(fetch(url).startsWith("200 "));
        // The same URL answers 200 the first time and 403 the second, so the server accepts each
        // token only once.
        assertTrue(fetch(url).startsWith("403 "));
    }

    @Test
    public void theTokenTakesThePlaceOfTheLinksPlaceholder() throws Exception {
        SelfServiceFragment selfService = new SelfServiceFragment();
        LinearLayout cards = linkCards(selfService);

        String url = pressAndLoad(selfService, cards.getChildAt(1));

        // This link carries a placeholder, so the URL must contain neither the placeholder nor an
        // appended `random_id` parameter; the token has to take the placeholder's place.
        assertFalse(url, url.contains("##random_id##") || url.contains("&random_id="));
        // The sign-on page that answers names the signed-in user, which shows the token was
        // accepted.
        assertTrue(fetch(url).contains("Signed on as Alice Sample"));
    }

    @Test
    public void aFailedLinkRequestShowsItsMessage() {
        // Pointing the tenant at a path the server does not know makes the routes request fail.
        app.userData.edit().putString("EnvironmentURL", app.url + "/unknown").apply();
        host(new SelfServiceFragment());

        await(() -> "Could Not get routes please retry".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusedSignOnTokenShowsTheProblem() {
        SelfServiceFragment selfService = new SelfServiceFragment();
        LinearLayout cards = linkCards(selfService);
        // The cards are already loaded; only the token request triggered by the click meets the
        // refused token.
        AppConfig.session = null;
        app.userData.edit().putString("TokenInformation", "{\"access_token\":\"expired\",\"token_type\":\"Bearer\"}").apply();

        cards.getChildAt(0).performClick();

        await(() -> "There has been a problem".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsShowTheDeviceDetailsAndTheStoredLocation() {
        // The expected texts match each stored coordinate cut to its first eight characters, for
        // example "-122.4194155" to "-122.419", joined by a space.
        app.userData.edit().putString("LocationLatitude", "37.7749295").putString("LocationLongitude", "-122.4194155").apply();
        // The Android ID is set in the device's secure settings, which the settings screen reads
        // for its device ID text.
        Settings.Secure.putString(app.context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d486");
        View settings = openSettings();

        assertEquals(BuildConfig.VERSION_NAME, textOf(settings, R.id.app_version_value));
        assertEquals(Build.VERSION.RELEASE, textOf(settings, R.id.device_version_value));
        assertEquals("5f3a9c0e7b21d486", textOf(settings, R.id.device_id_text));
        assertEquals("37.77492 -122.419", textOf(settings, R.id.device_location_text));
    }

    @Test
    public void settingsShowAShortOrSingleStoredCoordinateAsItIs() {
        // With only the latitude stored and it shorter than eight characters, "51.5" stays whole,
        // and the missing longitude leaves an empty text after the space.
        app.userData.edit().putString("LocationLatitude", "51.5").apply();
        View settings = openSettings();

        assertEquals("51.5 ", textOf(settings, R.id.device_location_text));
    }

    /** Opens the settings from the self-service tab's card and returns their view. */
    private static View openSettings() {
        SelfServiceFragment selfService = new SelfServiceFragment();
        host(selfService);
        selfService.requireView().findViewById(R.id.setting_card).performClick();
        // The settings open as a child fragment in the config layout after the click, so the test
        // waits for that fragment type.
        await(() -> selfService.getChildFragmentManager().findFragmentById(R.id.config_layout) instanceof SettingsFragment);
        return selfService.getChildFragmentManager().findFragmentById(R.id.config_layout).requireView();
    }

    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void logoutLeadsToASignInThatAsksForCredentials() {
        long before = System.currentTimeMillis();
        // Logging out happens as soon as the fragment is hosted, so the assertions below follow
        // without waiting.
        FragmentActivity activity = host(new LogoutFragment());

        assertEquals("FALSE", app.userData.getString("SkipLoginNextTime", null));
        long expiry = app.userData.getLong("TokenExpiryTime", 0);
        // The token expiry is set to the moment of logout, which falls between the two clock
        // readings.
        assertTrue(expiry >= before && expiry <= System.currentTimeMillis());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in screen starts with `FLAG_ACTIVITY_CLEAR_TASK`, so the previous screens are
        // removed.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The sign-in screen built from that intent must stay open and must not move on to the
        // main screen on its own.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertFalse(login.get().isFinishing());
        // Takes every started intent in turn; those without a component, such as permission
        // requests, map to null and pass.
        for (Intent started; (started = shadowOf(login.get()).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        assertEquals(View.VISIBLE, login.get().usernameInput.getVisibility());
    }
}
