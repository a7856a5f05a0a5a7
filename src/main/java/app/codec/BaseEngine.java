/*
 * Abstract signature or MAC engine: init takes a key and mode, optionally with an IV range; update
 * feeds data; doFinal produces output, or verify checks a signature against the data.
 */
package app.codec;

/**
 * A signature or MAC engine of the JavaCard copies.
 */
public abstract class BaseEngine {
    public abstract void init(CipherParams2 key, byte mode);

    public abstract void init(CipherParams2 key, byte mode, byte[] iv, short ivOffset, short ivLength);

    public abstract void update(byte[] data, short offset, short length);

    public abstract short doFinal(byte[] input, short inOffset, short length, byte[] output, short outOffset);

    public abstract boolean verify(byte[] data, short offset, short length, byte[] signature, short signatureOffset,
            short signatureLength);

    public abstract short getOutputSize();

    public abstract byte getMode();
}
