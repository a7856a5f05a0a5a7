package app.codec;

/**
 * Makes the threads of the SDK's GATT queue.
 */
public final class ThreadHelper {
    private ThreadHelper() {
    }

    public static Thread wrap(Runnable runnable) {
        Thread thread = new Thread(runnable, "gatt");
        // Daemon, so a running GATT thread does not keep the process alive.
        thread.setDaemon(true);
        return thread;
    }
}
