package app.codec;

/**
 * Tells whether a device (or a scan host) is the one a BLE task waits for.
 */
public interface DeviceFilter {
    /**
     * The candidate may be a device or a scan host, hence the Object type.
     */
    boolean matches(Object candidate);
}
