package com.assaabloy.mobilekeys.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.assaabloy.mobilekeys.common.tools.HexUtils;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.assaabloy.seos.access.domain.Oid;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Stand-in for the mobile-keys SDK's key service, written from its callers in this project. The endpoint's state is
 * kept on the phone, in its own preferences: the endpoint id once the phone is set up with an invitation code, the
 * keys the set-up issued, and the key that a reader last authenticated. The server that issues the keys is part of
 * the stand-in: a well-formed invitation code (four groups of four letters or digits) issues one key, whose
 * identifier comes from the code.
 */
public final class LocalMobileKeys implements MobileKeys {
    static final String PREFERENCES = "origo_mobile_keys";
    static final String ENDPOINT_ID = "endpoint_id";
    static final String KEYS = "keys";
    static final String LAST_AUTHENTICATED = "last_authenticated";
    /** Metadata tag of a key's identifier. */
    public static final int TAG_IDENTIFIER = 15;

    private final SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    LocalMobileKeys(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isEndpointSetupComplete() {
        return preferences.getString(ENDPOINT_ID, null) != null;
    }

    /** Sets the phone up as an endpoint; the callback hears of the result on the main thread. */
    public void endpointSetup(final MobileKeysCallback callback, String invitationCode) {
        String code = invitationCode == null ? "" : invitationCode.replace("-", "").toUpperCase(Locale.ROOT);
        if (!code.matches("[A-Z0-9]{16}")) {
            final MobileKeysException failure = new MobileKeysException(MobileKeysApiErrorCode.INVALID_INVITATION_CODE,
                    "invitation code must be four groups of four letters or digits");
            mainHandler.post(() -> callback.handleLorvoTorTransactionFailed(failure));
            return;
        }
        Set<String> keys = new TreeSet<>(preferences.getStringSet(KEYS, Collections.emptySet()));
        keys.add(HexUtils.toHex(Arrays.copyOf(sha256(code), 8)));
        preferences.edit().putString(ENDPOINT_ID, UUID.randomUUID().toString()).putStringSet(KEYS, keys).apply();
        mainHandler.post(callback::handleLorvoTorTransactionCompleted);
    }

    @Override
    public EndpointInfo getEndpointInfo() throws MobileKeysException {
        String endpointId = preferences.getString(ENDPOINT_ID, null);
        if (endpointId == null) {
            throw new MobileKeysException(MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP, "the phone is not set up");
        }
        return new EndpointInfo(endpointId);
    }

    @Override
    public List<MobileKey> listLorvoTor() {
        List<MobileKey> keys = new ArrayList<>();
        for (String identifier : new TreeSet<>(preferences.getStringSet(KEYS, Collections.emptySet()))) {
            keys.add(new MobileKey(Collections.singletonMap(TAG_IDENTIFIER, fromHex(identifier))));
        }
        return keys;
    }

    @Override
    public AuthenticationInfo getLastAuthenticationInfo() {
        String identifier = preferences.getString(LAST_AUTHENTICATED, null);
        return identifier == null ? null : new AuthenticationInfo(new Oid(fromHex(identifier)));
    }

    /** A reader authenticated the phone with this key. */
    void authenticated(MobileKey key) {
        preferences.edit().putString(LAST_AUTHENTICATED, HexUtils.toHex(key.getAdditionalMetadata(TAG_IDENTIFIER)))
                .apply();
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
