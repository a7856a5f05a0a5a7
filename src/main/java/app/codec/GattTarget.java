package app.codec;

/**
 * A reader that the SDK's GATT queue connects to and disconnects from.
 */
public interface GattTarget {
    /**
     * Called by the GATT queue; each connect is meant to be matched by a disconnect.
     */
    void connect();

    void disconnect();
}
