package keysdk;

/**
 * Hooks of the mobile-keys SDK.
 */
public final class KeySdkHooks {
    /**
     * The constructor is private, so the class only serves as a namespace for Listener.
     */
    private KeySdkHooks() {
    }

    /** A listener for the SDK's hooks; it adds no members. */
    public interface Listener {
    }
}
