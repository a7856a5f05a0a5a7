package app.codec;

/**
 * A key agreement of the JavaCard copies.
 */
public abstract class BaseKdf {
    /**
     * Takes the private key that generate then combines with publicData.
     */
    public abstract void init(PrivateKey privateKey);

    public abstract short generate(byte[] publicData, short offset, short length, byte[] secret, short secretOffset);

    public abstract byte getMode();
}
