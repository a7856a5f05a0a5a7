/*
 * Holds a list of self-service routes, which the getter returns raw-typed as the stored reference.
 */
package com.elririo.wallet.model;

import java.util.List;

public class SelfServiceLinks {
    private List<SelfServiceRoute> routes;

    public final List getRoutes() {
        return routes;
    }
}
