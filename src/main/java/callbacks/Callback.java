package callbacks;

/**
 * A callback of the SDK's BLE tasks: called with no argument, it gives a result (a {@code results.CallbackResult}
 * or null).
 */
public interface Callback {
    /**
     * The result may be null, so a caller must allow for that before casting it to a
     * CallbackResult.
     */
    Object invoke();
}
