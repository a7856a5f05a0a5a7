package app.codec;

/**
 * An EC public key: the point W, read and written as encoded bytes.
 */
public interface EcPublicKey extends PublicKey, EcKey, KeyWithParameters {
    short getW(byte[] output, short offset);

    /**
     * W is read as encoded point bytes from input[offset..offset+length].
     */
    void setW(byte[] input, short offset, short length);
}
