/*
 * Wraps SSO token data with a success flag and paging counts, but only the data has a getter.
 */
package com.elririo.wallet.model;

public class SsoResponse {
    private boolean success;
    private int totalPages;
    private int pageSize;
    private int numberOfElements;
    private int totalElements;
    private int pageNumber;
    private SsoTokenData data;

    public final SsoTokenData getData() {
        return data;
    }
}
