package app.codec;

/**
 * A secret key.
 */
public interface BlockBase extends CipherParams2 {
}
