package app.codec;

/**
 * Told when the BLE scan retries start and stop.
 */
public interface BleScanListener {
    /**
     * Called as scan retries begin; onRetryStop marks their end.
     */
    void onRetryStart();

    void onRetryStop();
}
