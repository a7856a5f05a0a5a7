package app.codec;

/**
 * A running BLE scan of the SDK's tasks, and the listener told of its results.
 */
public class ScanHandle {
    private final Runnable stopAction;
    private Object listener;

    public ScanHandle(Runnable stopAction) {
        this.stopAction = stopAction;
    }

    public void stop() {
        // Runs the stop action on every call. Repeated stops are not filtered here.
        stopAction.run();
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public Object getListener() {
        return listener;
    }
}
