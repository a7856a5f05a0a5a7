package app.codec;

/**
 * Operations that work on a byte buffer at a given position.
 */
public interface BlockProcessor extends BlockBase {

  /**
   * keySize is used as the position inside the buffer.
   */
  byte readBlock(byte[] in, short keySize);

  void writeBlock(byte[] in, short keySize);

}
