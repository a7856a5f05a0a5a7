package app.codec;

/**
 * Y of a DSA public key: set from a buffer range, or copied out from an offset with its length returned.
 */
public interface BlockTransform2 extends PublicKey, BlockTransform {
  void setY(byte[] buffer, short offset, short length);
  
  short getY(byte[] buffer, short offset);
}
