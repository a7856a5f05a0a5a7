package app.codec;

import com.google.gson.JsonObject;

/**
 * The JSON body of a key-data request: {@code {"iv": ..., "encrypted": ...}}.
 */
public final class PayloadBuilder {
    private PayloadBuilder() {
    }

    public static String build(String iv, String encrypted) {
        JsonObject payload = new JsonObject();
        // Gson stores a null value as JSON null rather than leaving the key out.
        payload.addProperty("iv", iv);
        payload.addProperty("encrypted", encrypted);
        return payload.toString();
    }
}
