package results;

/**
 * The result a {@code callbacks.Callback} gives back: whether the work it ended succeeded.
 */
public class CallbackResult {
    private final boolean success;

    public CallbackResult(boolean success) {
        // Set once at construction and never changed afterwards.
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
