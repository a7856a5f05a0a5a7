package app.codec;

/**
 * A private key.
 */
public interface MacBase extends CipherParams2 {
}
