package app.codec;

/**
 * Starts and stops the BLE scan of {@link BaseBleController} and holds its scan callbacks.
 */
public interface ScanManager {
    /**
     * start begins the scan that stop ends.
     */
    void start();

    void stop();

    void addCallback(ScanCallback callback);
}
