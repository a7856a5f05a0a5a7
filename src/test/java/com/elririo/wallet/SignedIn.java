package com.elririo.wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alertenterprise.android.wallet.R;
import com.elririo.wallet.model.LoginResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Instant;

import app.config.AppConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import server.OrganisationServer;

/**
 * The app as sign-in leaves it: the server stand-in on a free port, the user's token and tenant in the
 * preferences file "userData", and a plain library activity in the app's theme to host a tab's fragment.
 */
final class SignedIn {
    /**
     * The print stream flushes on every line, so `requests` sees each logged request as soon as it
     * is written.
     */
    final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    final OrganisationServer server = new OrganisationServer(new PrintStream(serverLog, true));
    /**
     * The server is started with port 0, which makes it pick a free port and return its URL.
     */
    final String url;
    final Context context = ApplicationProvider.getApplicationContext();
    final SharedPreferences userData = context.getSharedPreferences("userData", Context.MODE_PRIVATE);

    SignedIn() throws IOException {
        url = server.start(0);
        // Clears any session cached in the app, so requests use the token stored in the
        // preferences.
        AppConfig.session = null;
    }

    /** Signs in at the server as LoginCallback (and the one-time code step for a second-factor user) leave it. */
    SignedIn as(String username, String password) throws IOException {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("username", username);
        credentials.addProperty("password", password);
        // "Remember me" is always set, so the server may return a longer-lived token.
        credentials.addProperty("rememberMe", true);
        LoginResponse token = post("/api/auth/login", credentials, null);
        // `Boolean.TRUE.equals` treats a missing flag the same as false.
        if (Boolean.TRUE.equals(token.getRequire2FA())) {
            // The first token only authorizes the two second-factor requests; the code the server
            // last issued for this user is then sent back.
            String pending = "Bearer " + token.getAccessToken();
            post("/api/auth/twofactor/generate", new JsonObject(), pending);
            JsonObject code = new JsonObject();
            code.addProperty("otp", server.lastCode(username));
            token = post("/api/auth/twofactor/validate", code, pending);
        }
        // The expiry is set one minute before the server's lifetime ends; a lifetime of 3600
        // seconds gives a time 3540 seconds from now.
        userData.edit()
                .putString("EnvironmentName", "Sample Tenant")
                .putString("EnvironmentURL", url)
                .putString("TokenInformation", new Gson().toJson(token))
                .putLong("TokenExpiryTime", Instant.now().plusSeconds(token.getExpiresIn() - 60).toEpochMilli())
                .putString("AllowBiometricLogin", "TRUE")
                .putString("SkipLoginNextTime", "TRUE")
                .apply();
        // Returns this object, so the sign-in can be chained onto the constructor.
        return this;
    }

    /**
     * Any answer, including an error, is parsed as a `LoginResponse`; the Authorization header is
     * added only when one is given.
     */
    private LoginResponse post(String path, JsonObject body, String authorization) throws IOException {
        Request.Builder request = new Request.Builder().url(url + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")));
        if (authorization != null) {
            request.header("Authorization", authorization);
        }
        // The response is closed once its body has been read.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), LoginResponse.class);
        }
    }

    /** A plain library activity in the app's theme hosting the fragment in a container. */
    static FragmentActivity host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = controller.get();
        // The theme has to be set before `setup` creates the activity's views, or the fragment's
        // themed views may not inflate.
        activity.setTheme(R.style.Theme_Wallet);
        controller.setup();
        FrameLayout container = new FrameLayout(activity);
        // The container needs an ID for the transaction to target it.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // `commitNow` returns only after the fragment has been added, so callers can use its view
        // at once.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return activity;
    }

    int requests(String request) {
        String log = serverLog.toString();
        int count = 0;
        // Counts every occurrence, starting each search one character past the last match. The
        // count is by substring, so a shorter request also counts longer requests that begin with
        // it.
        for (int at = log.indexOf(request); at >= 0; at = log.indexOf(request, at + 1)) {
            count++;
        }
        return count;
    }

    void stop() {
        server.stop();
    }
}
