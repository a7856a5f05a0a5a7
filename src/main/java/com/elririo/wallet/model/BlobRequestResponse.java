/*
 * Wraps a success flag and a DigitizationToken, but only the token is exposed.
 */
package com.elririo.wallet.model;

public class BlobRequestResponse {
    private Boolean success;
    private DigitizationToken data;

    public final DigitizationToken getData() {
        return data;
    }
}
