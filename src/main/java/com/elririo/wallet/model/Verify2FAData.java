/*
 * Holds an access token, a token type and a 2FA flag, and has no getters, so only toString reads
 * them.
 */
package com.elririo.wallet.model;

public class Verify2FAData {
    String access_token;
    String token_type;
    Boolean require2FA;

    @Override
    public final String toString() {
        return "Verify2FAData{" +

                "  access_token='" + access_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", require2FA=" + require2FA +
                '}';
    }
}
