package app.codec;

import i8.g_2;
import i8.m_2;

import java.math.BigInteger;
import java.security.SecureRandom;

import t8.r_2;
import t8.s_2;

public class SecureChannel extends AbstractSecureSession implements DualCipher, KeyPairSource {
  public boolean initiator;
  
  public KeyBuffer cipherA = new KeyBuffer();
  
  public KeyBuffer cipherB = new KeyBuffer();
  
  public static m_2 newKeyGenerator(short keySize, SecureRandom random) {
    // 0x10001 is 65537, used as the public exponent for fresh key generation.
    return new r_2(new BigInteger("10001", 16), random, keySize);
  }
  
  public SecureChannel(boolean _initiator, short modulusSize) {
    this.initiator = _initiator;
    this.keySize = modulusSize;
    // The chain label length depends on the role: 5 bytes for the initiator, 4 for the responder.
    this.chainLabelLength = this.initiator ? (byte) 5 : (byte) 4;
  }
  
  public SecureChannel(s_2 pub) {
    // The role comes from pub.E, and the modulus bit length of F sets keySize before the key
    // halves are loaded.
    this(pub.E, (short)pub.F.bitLength());
    importPublicKey(pub);
  }
  
  @Override
  public short decryptB(byte[] dst, short offset) {
    return this.cipherB.copyTo(dst, offset);
  }
  
  @Override
  public void decryptBInPlace(byte[] data, short off, short len) {
    this.cipherB.loadBytes(data, off, len);
  }
  
  @Override
  public short decryptA(byte[] dst, short offset) {
    return this.cipherA.copyTo(dst, offset);
  }
  
  @Override
  public void decryptAInPlace(byte[] data, short off, short len) {
    this.cipherA.loadBytes(data, off, len);
  }
  
  @Override
  public m_2 generateKeyPair(SecureRandom random) {
    // reuse the stored exponent unless this side is the initiator
    if (!this.initiator && this.cipherA.isReady())
      return new r_2(this.cipherA.toBigInteger(), random, this.keySize); 
    return newKeyGenerator(this.keySize, random);
  }
  
  @Override
  public boolean isReady() {
    return (this.cipherA.isReady() && this.cipherB.isReady());
  }
  
  @Override
  public g_2 exportPublicKey() {
    // Both halves must be loaded first; otherwise it throws with reason 2.
    if (!isReady())
      CipherLog.throwError((short) 2); 
    return new s_2(this.initiator, this.cipherB.toBigInteger(), this.cipherA.toBigInteger());
  }
  
  @Override
  public void importPublicKey(g_2 raw) {
    // F goes to cipherB and G to cipherA, matching the constructor order exportPublicKey uses.
    this.cipherB.setBigInteger(((s_2)raw).F);
    this.cipherA.setBigInteger(((s_2)raw).G);
  }
  
  @Override
  public void reset() {
    // Clears both halves, so isReady is false until a new import.
    this.cipherA.clearBuffer();
    this.cipherB.clearBuffer();
  }
}
