package app.resource;

/**
 * The resource behind MultiCallback's release role: releasing the callback releases it.
 */
public interface ReleasableResource {

    /**
     * Frees whatever stands behind the callback's release role.
     */
    void release();
}
