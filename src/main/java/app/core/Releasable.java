package app.core;

/**
 * Something that holds a resource and gives it up when released (MultiCallback's release role hands the call on to
 * the resource it was built with).
 */
public interface Releasable {

    /**
     * Called once the holder is done with the resource; what giving it up involves is left to each
     * implementer.
     */
    void release();
}
