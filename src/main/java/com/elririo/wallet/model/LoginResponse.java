/*
 * Holds a login result: access and refresh tokens, token type, lifetime, a 2FA flag, tenant name
 * and expiry date.
 */
package com.elririo.wallet.model;

public class LoginResponse {
    String access_token;
    String refresh_token;
    String token_type;
    Long expires_in;
    Boolean require2FA;
    String tenantName;
    Long expiryDate;

    /**
     * The getters expose the snake_case token fields under camelCase names.
     */
    public final String getAccessToken() {
        return access_token;
    }

    public final Long getExpiresIn() {
        return expires_in;
    }

    public final String getRefreshToken() {
        return refresh_token;
    }

    /**
     * Returns the boxed flag, which is null if it was never set.
     */
    public final Boolean getRequire2FA() {
        return require2FA;
    }

    public final String getTokenType() {
        return token_type;
    }

    @Override
    public final String toString() {
        // Also includes expiryDate and tenantName, which have no getters.
        return "LoginResponse{" +

                "  access_token='" + access_token + '\'' +
                "  expiryDate='" + expiryDate + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", expired_in=" + expires_in +
                ", require2FA=" + require2FA +
                ", tenantName=" + tenantName +
                '}';
    }
}
