package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the Seos access SDK's authentication info, written from its callers in this project: the object
 * last authenticated with a reader.
 */
public final class AuthenticationInfo {
    private final Oid lastAuthenticatedOid;

    public AuthenticationInfo(Oid lastAuthenticatedOid) {
        this.lastAuthenticatedOid = lastAuthenticatedOid;
    }

    public Oid lastAuthenticatedOid() {
        return lastAuthenticatedOid;
    }
}
