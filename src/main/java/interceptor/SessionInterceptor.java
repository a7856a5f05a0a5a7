package interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elririo.wallet.model.LoginResponse;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the temporary token of a sign-in that waits for its second factor (`TemporaryAccessToken`) to the
 * one-time-code requests.
 */
public final class SessionInterceptor implements Interceptor {
    private final Context context;

    public SessionInterceptor(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // This is read again on every request, with no cache. With no stored token, the request
        // goes on without an Authorization header.
        String json = context.getSharedPreferences("userData", Context.MODE_PRIVATE).getString("TemporaryAccessToken", null);
        return AuthInterceptor.proceedWith(chain, json == null ? null : new Gson().fromJson(json, LoginResponse.class));
    }
}
