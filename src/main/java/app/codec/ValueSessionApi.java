package app.codec;

/**
 * A DSA private key: the value X.
 */
public interface ValueSessionApi extends PrivateKey, BlockTransform, KeyWithParameters {
    void readValue(byte[] input, short offset, short length);

    short writeValue(byte[] output, short offset);
}
