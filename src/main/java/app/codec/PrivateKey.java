package app.codec;

/**
 * A private key.
 */
public interface PrivateKey extends CipherParams2 {
}
