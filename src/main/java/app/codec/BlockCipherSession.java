/*
 * Wraps a Bouncy Castle block cipher in a card-style session whose byte mode, fixed at
 * construction, picks chaining and padding. Either init builds a fresh engine through
 * configureEngine, keys it with or without an IV, and sets started. update and doFinal then stream
 * data through that engine and refuse to run before an init. Failures surface as CipherLog
 * reasons: 2 for null or uninitialized parameters, 1 for a wrong parameter type or IV, 3 for an
 * unknown mode, 4 for no init, and 5 for a failing final step.
 */
package app.codec;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.paddings.ZeroBytePadding;

import org.bouncycastle.crypto.params.ParametersWithIV;

public class BlockCipherSession extends CipherBase {
  /**
   * Replaced on every init, so bytes buffered by an earlier session are dropped when init runs
   * again.
   */
  public BufferedBlockCipher engine;
  
  public byte mode;
  
  public boolean started;
  
  public BlockCipherSession(byte mode) {
    this.mode = mode;
  }
  
  /**
   * Modes 1 and 13 chain with CBC, and mode 5 runs the cipher block by block with no chaining;
   * these need input in whole blocks. Modes 2 to 4 add CBC with zero-byte, ISO 7816-4 or PKCS7
   * padding, and modes 6 to 8 use the same paddings with no chaining.
   */
  private void configureEngine(CipherParams2 params) {
    CBCBlockCipher cipher;
    if (params == null)
      CipherLog.throwError((short)2); 
    if (!params.isInitialized())
      CipherLog.throwError((short)2); 
    // Only a KeyedCipher supplies both the block cipher and the key used below.
    if (!(params instanceof KeyedCipher))
      CipherLog.throwError((short)1); 
    KeyedCipher enc = (KeyedCipher)params;
    switch (this.mode) {
      case 1:
        cipher = new CBCBlockCipher(enc.getCipher());
        this.engine = new BufferedBlockCipher(cipher);
        return;
      case 5:
        this.engine = new BufferedBlockCipher(enc.getCipher());
        return;
      case 13:
        cipher = new CBCBlockCipher(enc.getCipher());
        this.engine = new BufferedBlockCipher(cipher);
        return;
      case 14:
        this.engine = new BufferedBlockCipher(enc.getCipher());
        CipherLog.throwError((short)3);
        return;
      case 2:
        cipher = new CBCBlockCipher(enc.getCipher());
        this.engine = new PaddedBufferedBlockCipher(cipher, new ZeroBytePadding());
        return;
      case 3:
        cipher = new CBCBlockCipher(enc.getCipher());
        this.engine = new PaddedBufferedBlockCipher(cipher, new ISO7816d4Padding());
        return;
      case 4:
        cipher = new CBCBlockCipher(enc.getCipher());
        this.engine = new PaddedBufferedBlockCipher(cipher, new PKCS7Padding());
        return;
      case 6:
        this.engine = new PaddedBufferedBlockCipher(enc.getCipher(), new ZeroBytePadding());
        return;
      case 7:
        this.engine = new PaddedBufferedBlockCipher(enc.getCipher(), new ISO7816d4Padding());
        return;
      case 8:
        this.engine = new PaddedBufferedBlockCipher(enc.getCipher(), new PKCS7Padding());
        return;
    } 
    CipherLog.throwError((short)3);
  }
  
  @Override
  public void init(CipherParams2 params, byte op, byte[] src, short offset, short length) {
    byte[] oneShot;
    // The IV must be exactly 8 bytes for CBC modes 1 to 4 and is refused in modes 5 to 8; other
    // modes skip the length check.
    switch (this.mode) {
      case 1:
      case 2:
      case 3:
      case 4:
        if (length != 8)
          CipherLog.throwError((short)1); 
        break;
      case 5:
      case 6:
      case 7:
      case 8:
        CipherLog.throwError((short)1);
        break;
    } 
    configureEngine(params);
    // The IV is copied into a new array, so later writes to src do not reach the engine.
    oneShot = ChannelUtils.allocateByteArray(length, (byte)1);
    ArrayUtils2.copy(src, offset, oneShot, (short)0, length);
    // An op of 2 sets the engine's forEncryption flag; any other op decrypts.
    this.engine.init((op == 2), new ParametersWithIV(((KeyedCipher)params).getKey(), oneShot));
    this.started = true;
  }
  
  @Override
  public void init(CipherParams2 params, byte op) {
    configureEngine(params);
    this.engine.init((op == 2), ((KeyedCipher)params).getKey());
    this.started = true;
  }
  
  @Override
  public short doFinal(byte[] inBuf, short inOffset, short inLen, byte[] outBuf, short outOffset) {
    // An init must run first; otherwise it throws with reason 4.
    if (!this.started)
      CipherLog.throwError((short)4); 
    // processBytes may hold back the last block, so its count can be below inLen; for example, 16
    // bytes in mode 1 give 8 here and 8 more from doFinal, a total of 16.
    short ret = (short)this.engine.processBytes(inBuf, inOffset, inLen, outBuf, outOffset);
    short tailLength = 0;
    try {
      // The tail is written right after the bytes already emitted. Unpadded input that is not a
      // whole number of blocks, or bad padding on decryption, throws and becomes reason 5.
      tailLength = (short)this.engine.doFinal(outBuf, ret + outOffset);
    } catch (Exception e) {
      CipherLog.throwError((short)5);
      return -1;
    } 
    // Both counts are cast to short, so a total above 32767 wraps negative.
    return (short)(tailLength + ret);
  }
  
  @Override
  public short update(byte[] inBuf, short inOffset, short inLen, byte[] outBuf, short outOffset) {
    if (!this.started)
      CipherLog.throwError((short)4); 
    // Returns only what the engine emits now; buffered bytes come out on a later update or
    // doFinal.
    return (short)this.engine.processBytes(inBuf, inOffset, inLen, outBuf, outOffset);
  }
  
  @Override
  public byte getMode() {
    return this.mode;
  }
}
