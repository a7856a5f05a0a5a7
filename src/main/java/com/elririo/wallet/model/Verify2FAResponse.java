/*
 * Wraps a LoginResponse with a success flag and an element count.
 */
package com.elririo.wallet.model;

public class Verify2FAResponse {
    private Boolean success;
    private Integer numberOfElements;
    private LoginResponse data;

    public final LoginResponse getData() {
        return data;
    }
}
