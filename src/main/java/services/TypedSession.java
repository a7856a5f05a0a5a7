package services;

import session.ServiceSession;

/**
 * A session of a given type: type 6 installs through the secondary installer, any other through
 * the primary one.
 */
public class TypedSession implements ServiceSession {
    /**
     * Set once at construction and read by whatever installs the session.
     */
    public final int type;

    public TypedSession(int type) {
        this.type = type;
    }
}
