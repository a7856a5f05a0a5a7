package app.codec;

/**
 * A key that a gatt task loads or looks up on the card runtime's thread ({@link CipherApi#loadKey},
 * {@link CipherApi#lookupKey}).
 */
public interface KeyHandle {
    /**
     * Both return untyped results; callers cast them as they expect.
     */
    Object load();

    Object lookup();
}
