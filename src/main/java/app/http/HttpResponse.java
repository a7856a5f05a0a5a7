/*
 * Keeps a response's success flag, status code and message, read at construction, and wraps the
 * already-read body bytes in Body. The body stays readable after the OkHttp response is closed.
 * content and requireBody return the same non-null Body.
 */
package app.http;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/** A finished response: status, message and the body's bytes. */
public final class HttpResponse {
    public final boolean successful;
    public final int code;
    public final String message;
    public final Body body;

    public HttpResponse(Response response, byte[] bytes) {
        this.successful = response.isSuccessful();
        this.code = response.code();
        this.message = response.message();
        this.body = new Body(bytes);
    }

    public Body content() {
        return body;
    }

    public Body requireBody() {
        return body;
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", message=" + message + "}";
    }

    /** The body's bytes, read as text or as a stream. */
    public static final class Body {
        private final byte[] bytes;

        Body(byte[] bytes) {
            this.bytes = bytes;
        }

        /**
         * Decodes as UTF-8 on each call, whatever charset the server declared.
         */
        public String string() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        public String read() {
            return string();
        }

        /**
         * Each call opens a fresh source over the same bytes, so the body can be read more than
         * once.
         */
        public BufferedSource source() {
            return Okio.buffer(Okio.source(new ByteArrayInputStream(bytes)));
        }
    }
}
