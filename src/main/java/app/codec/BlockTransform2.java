package app.codec;

/**
 * Transforms a buffer in place, or writes output from an offset and returns a short length.
 */
public interface BlockTransform2 extends PublicKey, BlockTransform {
  void transformInPlace(byte[] buffer, short offset, short length);
  
  short transform(byte[] buffer, short offset);
}
