/*
 * Abstract checksum: data is fed through update, then doFinal takes the last part and writes the
 * result into out at outOffset; setState takes a state from input.
 */
package app.codec;

/**
 * A checksum of the JavaCard copies.
 */
public abstract class BaseCipher {
    public abstract byte getAlgorithm();

    public abstract void update(byte[] input, short offset, short length);

    public abstract short doFinal(byte[] input, short offset, short length, byte[] out, short outOffset);

    public abstract void setState(byte[] input, short offset, short length);
}
