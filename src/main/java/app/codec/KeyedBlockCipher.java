package app.codec;

/**
 * Keyed source that also reads and writes short values in a byte buffer.
 */
public interface KeyedBlockCipher extends PrivateKey, CipherStateBase {

  /**
   * Read a short value from a buffer.
   *
   * @param buffer source buffer
   * @param index  offset inside buffer
   * @return the value read
   */
  short readShort(byte[] buffer, short index);

  /**
   * Write a short value to a buffer.
   *
   * @param buffer target buffer
   * @param index  offset
   * @param value  value to write
   */
  void writeShort(byte[] buffer, short index, short value);
}
