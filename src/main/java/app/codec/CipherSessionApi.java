package app.codec;

/**
 * An EC public key: the point W, read and written as encoded bytes.
 */
public interface CipherSessionApi extends PublicKey, CipherStateBase, KeyWithParameters {
    short writeOutput(byte[] output, short offset);

    void readInput(byte[] input, short offset, short length);
}
