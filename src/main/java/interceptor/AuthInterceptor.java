package interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elririo.wallet.model.LoginResponse;
import com.google.gson.Gson;

import java.io.IOException;

import app.config.AppConfig;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's token to each request that has none: the cached token, read again from
 * `TokenInformation` after a new sign-in has reset the cache.
 */
public final class AuthInterceptor implements Interceptor {
    private final Context context;

    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // A request that already carries Authorization is sent unchanged, so a header the caller
        // set is never replaced.
        if (request.header("Authorization") != null) {
            return chain.proceed(request);
        }
        LoginResponse token = AppConfig.session;
        // Preferences are read and parsed only when the cache is empty. If the key is missing, the
        // cache stays null and the read repeats on the next request.
        if (token == null) {
            String json = context.getSharedPreferences("userData", Context.MODE_PRIVATE).getString("TokenInformation", null);
            token = json == null ? null : new Gson().fromJson(json, LoginResponse.class);
            AppConfig.session = token;
        }
        return proceedWith(chain, token);
    }

    /** Sends the request with the token's `Authorization` header, or as it is when there is no token. */
    static Response proceedWith(Chain chain, LoginResponse token) throws IOException {
        Request request = chain.request();
        if (token == null || token.getAccessToken() == null) {
            return chain.proceed(request);
        }
        // A token with no type gets Bearer. For example, access token abc gives "Bearer abc".
        String type = token.getTokenType() == null ? "Bearer" : token.getTokenType();
        return chain.proceed(request.newBuilder().header("Authorization", type + " " + token.getAccessToken()).build());
    }
}
