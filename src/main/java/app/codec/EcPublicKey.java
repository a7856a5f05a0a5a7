package app.codec;

/**
 * An EC public key: the point W, read and written as encoded bytes.
 */
public interface EcPublicKey extends KeySource, EcKey, KeyGenerator2 {
    short getW(byte[] output, short offset);

    void setW(byte[] input, short offset, short length);
}
