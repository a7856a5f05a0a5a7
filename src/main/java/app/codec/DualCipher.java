package app.codec;

/**
 * Each half can be written from a buffer range or copied out to a buffer. The copy returns a
 * short.
 */
public interface DualCipher extends PublicKey, PrivateKey {
  short decryptB(byte[] buffer, short offset);
  
  void decryptBInPlace(byte[] buffer, short offset, short length);
  
  short decryptA(byte[] buffer, short offset);
  
  void decryptAInPlace(byte[] buffer, short offset, short length);
}
