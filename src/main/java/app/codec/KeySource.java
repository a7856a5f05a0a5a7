package app.codec;

/**
 * A public key.
 */
public interface KeySource extends CipherParams2 {
}
