/*
 * Abstract cipher of the JavaCard copies: init takes a key and mode, optionally with an IV range;
 * update handles middle blocks and doFinal the last, both writing to output at outOffset.
 */
package app.codec;

/**
 * A cipher of the JavaCard copies.
 */
public abstract class CipherBase {
    public abstract void init(CipherParams2 key, byte mode, byte[] iv, short ivOffset, short ivLength);

    public abstract void init(CipherParams2 key, byte mode);

    public abstract short doFinal(byte[] input, short inOffset, short length, byte[] output, short outOffset);

    public abstract short update(byte[] input, short inOffset, short length, byte[] output, short outOffset);

    public abstract byte getMode();
}
