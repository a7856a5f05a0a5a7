/*
 * Holds one SSO token, exposed through getSsoToken under a camelCase name.
 */
package com.elririo.wallet.model;

public class SsoTokenData {
    private String sso_token;

    public final String getSsoToken() {
        return sso_token;
    }
}
