package app.codec;

/**
 * An EC private key that reads and writes its S value in a byte buffer.
 */
public interface EcPrivateKey extends PrivateKey, EcKey {

  /**
   * Read a short value from a buffer.
   *
   * @param buffer source buffer
   * @param index  offset inside buffer
   * @return the value read
   */
  short getS(byte[] buffer, short index);

  /**
   * Write a short value to a buffer.
   *
   * @param buffer target buffer
   * @param index  offset
   * @param value  value to write
   */
  void setS(byte[] buffer, short index, short value);
}
