package host;

/**
 * The owner of a message callback: the lock it holds while it handles a message, and the record it works on.
 */
public final class CallbackHost {
    public final Object lock = new Object();
    public Object target;
}
