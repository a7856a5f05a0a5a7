package app.codec;

/**
 * A key of the JavaCard copies.
 */
public interface CipherParams2 {
    byte getKind();

    short getSize();

    /**
     * Ciphers check this before use and throw reason 2 when it is false.
     */
    boolean isInitialized();
}
