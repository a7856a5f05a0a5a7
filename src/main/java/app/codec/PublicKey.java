package app.codec;

/**
 * A public key.
 */
public interface PublicKey extends CipherParams2 {
}
