/*
 * Pairs a self-service route name with its URL, and both are read-only through getters.
 */
package com.elririo.wallet.model;

public class SelfServiceRoute {
    private String name;
    private String url;

    public final String getName() {
        return name;
    }

    public final String getUrl() {
        return url;
    }
}
