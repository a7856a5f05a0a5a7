/*
 * Wraps an Identity with a success flag and an element count.
 */
package com.elririo.wallet.model;

public class UserApiResponse {
    private Boolean success;
    private Integer numberOfElements;
    private Identity data;

    public final Identity getData() {
        return data;
    }

    @Override
    public final String toString() {
        // Prints only the success flag and the count on separate lines, leaving the identity out.
        return ("success :" + success + "\nnumberOfElements :" + numberOfElements);
    }
}
