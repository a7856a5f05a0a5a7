package app.codec;

/**
 * A DSA private key: the value X.
 */
public interface DsaPrivateKeyApi extends PrivateKey, BlockTransform, KeyWithParameters {
    /**
     * X is read from input[offset..offset+length] and written back at output[offset].
     */
    void readValue(byte[] input, short offset, short length);

    short writeValue(byte[] output, short offset);
}
