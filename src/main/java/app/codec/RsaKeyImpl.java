/*
 * Holds one RSA key as two byte buffers, with the exponent in cipherA and the modulus in cipherB,
 * and converts it to and from Bouncy Castle RSAKeyParameters. The initiator flag decides both the
 * key type and whether getParameters builds a private or a public key. Setters fill the buffers,
 * and isReady needs both loaded before getParameters will build a key. generateKeyPair returns
 * key-generation settings for the configured modulus size.
 */
package app.codec;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;

import java.security.SecureRandom;
import java.security.spec.RSAKeyGenParameterSpec;

import javacard.security.CryptoException;
import javacard.security.KeyBuilder;

import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public class RsaKeyImpl extends AbstractSecureSession implements RsaKey, KeyWithParameters {
  public boolean initiator;
  
  public KeyBuffer cipherA = new KeyBuffer();
  
  public KeyBuffer cipherB = new KeyBuffer();
  
  /**
   * Uses public exponent F4, which is 65537, and primality certainty 80.
   */
  public static KeyGenerationParameters newKeyGenerator(short keySize, SecureRandom random) {
    return new RSAKeyGenerationParameters(RSAKeyGenParameterSpec.F4, random, keySize, 80);
  }
  
  public RsaKeyImpl(boolean _initiator, short modulusSize) {
    this.initiator = _initiator;
    this.keySize = modulusSize;
    // The key type depends on the role: private for the initiator, public for the responder.
    this.keyType = this.initiator ? KeyBuilder.TYPE_RSA_PRIVATE : KeyBuilder.TYPE_RSA_PUBLIC;
  }
  
  public RsaKeyImpl(RSAKeyParameters pub) {
    // A private parameter set makes this key the initiator, and the modulus bit length becomes
    // keySize; for example, a 2048-bit modulus gives 2048.
    this(pub.isPrivate(), (short)pub.getModulus().bitLength());
    setParameters(pub);
  }
  
  @Override
  public short getModulus(byte[] dst, short offset) {
    return this.cipherB.copyTo(dst, offset);
  }
  
  @Override
  public void setModulus(byte[] data, short off, short len) {
    this.cipherB.loadBytes(data, off, len);
  }
  
  @Override
  public short getExponent(byte[] dst, short offset) {
    return this.cipherA.copyTo(dst, offset);
  }
  
  @Override
  public void setExponent(byte[] data, short off, short len) {
    this.cipherA.loadBytes(data, off, len);
  }
  
  @Override
  public KeyGenerationParameters generateKeyPair(SecureRandom random) {
    // reuse the stored exponent unless this side is the initiator
    if (!this.initiator && this.cipherA.isLoaded())
      return new RSAKeyGenerationParameters(this.cipherA.toBigInteger(), random, this.keySize, 80); 
    return newKeyGenerator(this.keySize, random);
  }
  
  @Override
  public boolean isReady() {
    return (this.cipherA.isLoaded() && this.cipherB.isLoaded());
  }
  
  @Override
  public CipherParameters getParameters() {
    if (!isReady())
      CipherLog.throwError(CryptoException.UNINITIALIZED_KEY); 
    // The initiator flag is passed as isPrivate, so the exponent is read as private for the
    // initiator and as public otherwise.
    return new RSAKeyParameters(this.initiator, this.cipherB.toBigInteger(), this.cipherA.toBigInteger());
  }
  
  @Override
  public void setParameters(CipherParameters raw) {
    // F goes to cipherB and G to cipherA, matching the constructor order getParameters uses.
    this.cipherB.setBigInteger(((RSAKeyParameters)raw).getModulus());
    this.cipherA.setBigInteger(((RSAKeyParameters)raw).getExponent());
  }
  
  @Override
  public void reset() {
    this.cipherA.clearBuffer();
    this.cipherB.clearBuffer();
  }
}
