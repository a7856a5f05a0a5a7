/*
 * Computes and checks CBC-MACs using Bouncy Castle's CBCBlockCipherMac over the block cipher of a
 * KeyedCipher. The constructor turns a mode byte into a MAC length in bits and a padding scheme.
 * Either init then builds a new MAC from the key, with or without an 8-byte IV. update feeds data,
 * and doFinal or verify finishes the message and resets the MAC for the next one. update, doFinal,
 * verify and getOutputSize report code 4 through CipherLog until an init has run.
 */
package app.codec;

import org.bouncycastle.crypto.Mac;

import org.bouncycastle.crypto.params.ParametersWithIV;

import org.bouncycastle.crypto.macs.CBCBlockCipherMac;

import org.bouncycastle.crypto.paddings.BlockCipherPadding;

import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.ZeroBytePadding;

public class BlockCipherEngine
  extends BaseEngine
{
  /**
   * Each init call rebuilds this, so re-initialising discards any data already fed in.
   */
  public Mac cipher;
  public BlockCipherPadding padding;
  /**
   * MAC length in bits, passed to CBCBlockCipherMac; verify sizes its buffer as blockBits / 8, so
   * 64 gives 8 bytes.
   */
  public short blockBits;
  public byte mode;
  public boolean initialized;
  
  public BlockCipherEngine(byte cipherMode)
  {
    this.mode = cipherMode;
    
    byte paddingId;
    // Modes 1, 2 and 18 fix the MAC size and use no padding; 3 to 8 pick a padding.
    switch (mode)
    {
    case 18: 
      blockBits = 128;
      padding = null;
      return;
    case 7: 
    case 8: 
      paddingId = 16;
      break;
    case 5: 
    case 6: 
      paddingId = 15;
      break;
    case 3: 
    case 4: 
      paddingId = 17;
      break;
    case 1: 
      blockBits = 32;
      padding = null;
      return;
    case 2: 
      blockBits = 64;
      padding = null;
      return;
    // An unknown mode leaves blockBits at 0 and padding null.
    default: 
      CipherLog.fail((short)3);
      return;
    }
    
    // odd modes use 32-bit output, even modes 64-bit
    if (cipherMode % 2 != 0) {
      blockBits = 32;
    } else {
      blockBits = 64;
    }
    // Example: mode 5 selects paddingId 15, so ISO7816d4Padding, and being odd gets a 32-bit MAC;
    // mode 8 gets PKCS7Padding and 64 bits.
    padding = paddingId == 17 ? new ZeroBytePadding() : paddingId == 15 ? new ISO7816d4Padding() : new PKCS7Padding();
  }
  
  @Override
  public void init(CipherParams2 params, byte mode)
  {
    if (params == null) {
      CipherLog.fail((short)2);
    }
    if (!params.isInitialized()) {
      CipherLog.fail((short)2);
    }
    if (!(params instanceof KeyedCipher)) {
      CipherLog.fail((short)1);
    }
    KeyedCipher cPar = (KeyedCipher)params;
    
    cipher = new CBCBlockCipherMac(cPar.getCipher(), blockBits, padding);
    
    cipher.init(cPar.getKey());
    
    initialized = true;
  }
  
  @Override
  public void init(CipherParams2 params, byte mode, byte[] iv, short ivOff, short ivLen)
  {
    if (params == null) {
      CipherLog.fail((short)2);
    }
    if (!params.isInitialized()) {
      CipherLog.fail((short)2);
    }
    if (!(params instanceof KeyedCipher)) {
      CipherLog.fail((short)1);
    }
    KeyedCipher cPar = (KeyedCipher)params;
    // Only an 8-byte IV is accepted; it is paired with the key through ParametersWithIV.
    if (ivLen != 8) {
      CipherLog.fail((short)1);
    }
    cipher = new CBCBlockCipherMac(cPar.getCipher(), blockBits, padding);
    
    cipher.init(new ParametersWithIV(cPar
      .getKey(), iv, ivOff, ivLen));
    
    initialized = true;
  }
  
  @Override
  public void update(byte[] data, short off, short len)
  {
    if (!initialized) {
      CipherLog.fail((short)4);
    }
    cipher.update(data, off, len);
  }
  
  @Override
  public short doFinal(byte[] input, short inOff, short len, byte[] output, short out)
  {
    if (!initialized) {
      CipherLog.fail((short)4);
    }
    // Modes 1 and 2 have no padding, so the message must fill whole 8-byte blocks: len 12 gives 12
    // % 8 = 4 and reports code 5.
    if (((mode == 2) || (mode == 1)) && 
      (len % 8 != 0)) {
      CipherLog.fail((short)5);
    }
    cipher.update(input, inOff, len);
    len = (short)cipher.doFinal(output, out);
    // Reset keeps the key but clears the chaining state, so the next update starts a new message.
    cipher.reset();
    
    return len;
  }
  
  @Override
  public boolean verify(byte[] data, short inOff, short len, byte[] sign, short signOff, short signLen)
  {
    if (!initialized) {
      CipherLog.fail((short)4);
    }
    if (((mode == 2) || (mode == 1)) && 
      (len % 8 != 0)) {
      CipherLog.fail((short)5);
    }
    cipher.update(data, inOff, len);
    
    // The buffer holds exactly one MAC, so only the first blockBits / 8 bytes of sign are
    // compared, for example 16 bytes in mode 18.
    byte[] tempOutput = ChannelUtils.allocateByteArray((short)(blockBits / 8), (byte)1);
    
    cipher.doFinal(tempOutput, 0);
    cipher.reset();
    
    // A result of zero from compareBytes is taken as a match.
    short res = ArrayUtils2.compareBytes(tempOutput, (short)0, sign, signOff, (short)tempOutput.length);
    
    if (res != 0) {
      return false;
    }
    return true;
  }
  
  @Override
  public short getOutputSize()
  {
    if (!initialized) {
      CipherLog.fail((short)4);
    }
    return (short)cipher.getMacSize();
  }
  
  @Override
  public byte getMode()
  {
    return mode;
  }
}
