package app.codec;

/**
 * A cipher of the JavaCard copies.
 */
public abstract class CipherBase {
    public abstract void absorbAad(CipherParams2 key, byte mode, byte[] iv, short ivOffset, short ivLength);

    public abstract void initSession(CipherParams2 key, byte mode);

    public abstract short finish(byte[] input, short inOffset, short length, byte[] output, short outOffset);

    public abstract short updateOutput(byte[] input, short inOffset, short length, byte[] output, short outOffset);

    public abstract byte getMode();
}
