/*
 * Carries a success flag and an array of login error messages.
 */
package com.elririo.wallet.model;

import java.util.Arrays;

public class LoginErrorResponse {
    Boolean success;
    LoginErrorMessage[] messages;

    public final LoginErrorMessage[] getMessages() {
        return messages;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints each message through its own toString, or prints null when the
        // array is null.
        return "LoginErrorResponse{" +
                "success=" + success +
                ", messages=" + Arrays.toString(messages) +
                '}';
    }
}
