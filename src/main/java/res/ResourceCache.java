package res;

/** The per-thread scratch value that a drawable lookup reuses. */
public final class ResourceCache {
    public static final ThreadLocal<Object> threadLocalCache = new ThreadLocal<>();

    private ResourceCache() {
    }
}
