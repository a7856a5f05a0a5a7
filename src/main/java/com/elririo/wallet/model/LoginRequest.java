package com.elririo.wallet.model;

public class LoginRequest {
    String username;
    String password;
    Boolean rememberMe;

    /**
     * Only the username is trimmed.
     */
    public LoginRequest(String username, String password, Boolean rememberMe) {
        // Trim the input value to remove leading and trailing whitespaces
        this.username = username != null ? username.trim() : username;
        // The password is kept exactly as entered, with any spaces.
        this.password = password;
        this.rememberMe = rememberMe;
    }
}
