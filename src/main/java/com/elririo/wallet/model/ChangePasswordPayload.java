/*
 * Builds a password change body from one new password, which fills both the new and the confirm
 * fields.
 */
package com.elririo.wallet.model;

public class ChangePasswordPayload {
    String newPassword;
    String confirmPassword;
    Boolean skip;
    String password;

    public ChangePasswordPayload(String newPassword) {
        this.newPassword = newPassword;
        this.confirmPassword = newPassword;
        this.skip = true;
        this.password = "";
    }
}
