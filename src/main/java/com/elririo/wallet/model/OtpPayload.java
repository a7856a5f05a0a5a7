/*
 * Holds a code and two flags in package-private fields with no accessors; either Boolean may be
 * null.
 */
package com.elririo.wallet.model;

/** The one-time code sent for validation. */
public class OtpPayload {
    String otp;
    Boolean sendAsEmail;
    Boolean rememberMe;

    public OtpPayload(String otp, Boolean sendAsEmail, Boolean rememberMe) {
        this.otp = otp;
        this.sendAsEmail = sendAsEmail;
        this.rememberMe = rememberMe;
    }
}
