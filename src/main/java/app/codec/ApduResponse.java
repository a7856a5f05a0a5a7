package app.codec;

/**
 * The bytes of one response APDU, status word last.
 */
public class ApduResponse {
    private final byte[] bytes;

    public ApduResponse(byte[] bytes) {
        // The array is kept as given, not copied.
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
