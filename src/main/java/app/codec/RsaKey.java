package app.codec;

/**
 * An RSA key: its modulus and exponent, each written from a buffer range or copied out to a
 * buffer. The copy returns a short.
 */
public interface RsaKey extends PublicKey, PrivateKey {
  short getModulus(byte[] buffer, short offset);
  
  /**
   * Replaces the stored modulus with length bytes of buffer, starting at offset.
   */
  void setModulus(byte[] buffer, short offset, short length);
  
  short getExponent(byte[] buffer, short offset);
  
  void setExponent(byte[] buffer, short offset, short length);
}
