package app.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An OkHttp callback that gets the response with its body already read, so that the app's callbacks read the
 * status, the message and the body text without checked exceptions.
 */
public interface HttpCallback extends Callback {
    void onFailure(IOException error);

    void onResponse(HttpResponse response);

    @Override
    default void onFailure(Call call, IOException error) {
        onFailure(error);
    }

    @Override
    default void onResponse(Call call, Response response) {
        byte[] bytes;
        // try-with-resources closes the body even when the read fails.
        try (ResponseBody body = response.body()) {
            // A response without a body reads as empty bytes, never null.
            bytes = body == null ? new byte[0] : body.bytes();
        } catch (IOException e) {
            // After a read error only onFailure runs, and onResponse is skipped.
            onFailure(e);
            return;
        }
        onResponse(new HttpResponse(response, bytes));
    }
}
