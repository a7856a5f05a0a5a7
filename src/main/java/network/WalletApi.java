/*
 * Builds OkHttp calls to the wallet server's auth, user and wallet endpoints. Each method returns
 * an unstarted Call that the caller enqueues or executes. Every call gets a fresh client with
 * basic network logging and the device-info interceptor. Login and token refresh leave out the
 * auth interceptor; the user, digitization-token and sign-on requests add it. POST bodies are the
 * payload serialized to JSON by Gson.
 */
package network;

import android.content.Context;

import com.elririo.wallet.model.BlobRequestPayload;
import com.elririo.wallet.model.LoginRequest;
import com.google.gson.Gson;

import java.util.Collections;

import app.config.AppConfig;
import interceptor.AuthInterceptor;
import interceptor.DeviceInfoHolder;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

/** The organisation server's requests of the sign-in, home and sign-on screens. */
public final class WalletApi {
    public static final WalletApi instance = new WalletApi();

    private WalletApi() {
    }

    /**
     * A new client per call shares no connection pool or cache with earlier requests.
     */
    private static OkHttpClient client(Context context, boolean authorized) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // As a network interceptor, the logger sees each request after the application
        // interceptors added below have run.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addNetworkInterceptor(logging);
        if (authorized) {
            builder.addInterceptor(new AuthInterceptor(context));
        }
        return builder.addInterceptor(new DeviceInfoHolder(context)).build();
    }

    private static Call post(Context context, String url, Object payload, boolean authorized) {
        RequestBody body = RequestBody.create(new Gson().toJson(payload), AppConfig.JSON);
        return client(context, authorized).newCall(new Request.Builder().url(url).post(body).build());
    }

    private static Call get(Context context, String path) {
        // init must come before reading AppConfig.baseUrl; refreshToken and getDigitizationToken
        // call it for the same reason.
        AppConfig.init(context);
        return client(context, true).newCall(new Request.Builder().url(AppConfig.baseUrl + path).get().build());
    }

    /** Sign-in with the user's credentials at the tenant's server. */
    public static Call login(Context context, String tenantUrl, LoginRequest request) {
        // Uses the caller's tenant URL rather than AppConfig.baseUrl, so no init is needed here.
        return post(context, tenantUrl + "/api/auth/login", request, false);
    }

    /** A new token for the stored refresh token. */
    public static Call refreshToken(Context context, String refreshToken) {
        AppConfig.init(context);
        // The body is a JSON object with the single field refresh_token.
        return post(context, AppConfig.baseUrl + "/api/auth/refreshtoken", Collections.singletonMap("refresh_token", refreshToken), false);
    }

    public static Call getUser(Context context) {
        return get(context, "/api/user/current");
    }

    public static Call getDigitizationToken(Context context, BlobRequestPayload payload) {
        AppConfig.init(context);
        return post(context, AppConfig.baseUrl + "/api/wallet/digitizationToken", payload, true);
    }

    public static Call getSsoToken(Context context) {
        return get(context, "/api/auth/ssotoken");
    }
}
