/*
 * Holds one username, which the constructor stores as given without trimming.
 */
package com.elririo.wallet.model;

public class ForgotPasswordPayload {
    String username;

    public ForgotPasswordPayload(String username) {
        this.username = username;
    }
}
