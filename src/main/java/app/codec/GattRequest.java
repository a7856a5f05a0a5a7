package app.codec;

/**
 * A request in the SDK's GATT queue that a {@link BaseGattTask} carries out; done once the task has run.
 */
public class GattRequest {
    /**
     * Volatile, so a thread polling isDone sees the write made on the task's thread.
     */
    private volatile boolean done;

    public boolean isDone() {
        return done;
    }

    void markDone() {
        done = true;
    }
}
