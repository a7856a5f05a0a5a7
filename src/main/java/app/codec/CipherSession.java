package app.codec;

import i8.f_2;

import t8.p_2;

public class CipherSession extends CipherBase {
  public f_2 engine;
  
  public byte mode;
  
  public boolean started;
  
  public CipherSession(byte mode) {
    this.mode = mode;
  }
  
  private void configureEngine(CipherParams2 params) {
    q8.b_2 cipher;
    // The checks run in order. A null params throws with reason 2 before isReady is called on it.
    // A params that is not a CipherEngine throws with reason 1.
    if (params == null)
      CipherLog.throwError((short)2); 
    if (!params.isReady())
      CipherLog.throwError((short)2); 
    if (!(params instanceof CipherEngine))
      CipherLog.throwError((short)1); 
    CipherEngine enc = (CipherEngine)params;
    // Modes 1, 2, 3, 4 and 13 wrap the engine in q8.b_2 first. Modes 2–4 and 6–8 also add a k7.a_2
    // with parameter 17, 15 or 16. Mode 14 builds an engine and then throws with reason 3.
    switch (this.mode) {
      case 1:
        cipher = new q8.b_2(enc.createEngine());
        this.engine = new f_2(cipher);
        return;
      case 5:
        this.engine = new f_2(enc.createEngine());
        return;
      case 13:
        cipher = new q8.b_2(enc.createEngine());
        this.engine = new f_2(cipher);
        return;
      case 14:
        this.engine = new f_2(enc.createEngine());
        CipherLog.throwError((short)3);
        return;
      case 2:
        cipher = new q8.b_2(enc.createEngine());
        this.engine = new s8.b_2(cipher, new k7.a_2(17));
        return;
      case 3:
        cipher = new q8.b_2(enc.createEngine());
        this.engine = new s8.b_2(cipher, new k7.a_2(15));
        return;
      case 4:
        cipher = new q8.b_2(enc.createEngine());
        this.engine = new s8.b_2(cipher, new k7.a_2(16));
        return;
      case 6:
        this.engine = new s8.b_2(enc.createEngine(), new k7.a_2(17));
        return;
      case 7:
        this.engine = new s8.b_2(enc.createEngine(), new k7.a_2(15));
        return;
      case 8:
        this.engine = new s8.b_2(enc.createEngine(), new k7.a_2(16));
        return;
    } 
    // Any mode not listed falls through to here and throws with reason 3.
    CipherLog.throwError((short)3);
  }
  
  @Override
  public void encryptBlock(CipherParams2 params, byte op, byte[] src, short offset, short length) {
    byte[] oneShot;
    // Modes 1–4 accept exactly 8 bytes of input. Modes 5–8 reject this call outright. Other modes
    // skip the length check.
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
    // Copies the input into a fresh array, so the engine is handed its own bytes rather than the
    // caller's range.
    oneShot = ChannelUtils.allocateByteArray(length, (byte)1);
    ByteArrayUtils.arrayCopy(src, offset, oneShot, (short)0, length);
    // op 2 selects true for the engine's first argument; any other op selects false.
    this.engine.d((op == 2), new p_2(((CipherEngine)params).exportPublicKey(), oneShot));
    this.started = true;
  }
  
  @Override
  public void beginSession(CipherParams2 params, byte op) {
    configureEngine(params);
    this.engine.d((op == 2), ((CipherEngine)params).exportPublicKey());
    this.started = true;
  }
  
  @Override
  public short finalizeBlock(byte[] inBuf, short inOffset, short inLen, byte[] outBuf, short outOffset) {
    // beginSession or encryptBlock must run first; otherwise it throws with reason 4.
    if (!this.started)
      CipherLog.throwError((short)4); 
    short ret = (short)this.engine.e(inOffset, inLen, outOffset, inBuf, outBuf);
    short tailLength = 0;
    try {
      // The tail is written right after the ret bytes already produced. Any failure there throws
      // with reason 5.
      tailLength = (short)this.engine.a(ret + outOffset, outBuf);
    } catch (Exception e) {
      CipherLog.throwError((short)5);
      return -1;
    } 
    // Returns the total bytes written, for example 16 processed plus 8 of tail gives 24.
    return (short)(tailLength + ret);
  }
  
  @Override
  public short processBlock(byte[] inBuf, short inOffset, short inLen, byte[] outBuf, short outOffset) {
    if (!this.started)
      CipherLog.throwError((short)4); 
    return (short)this.engine.e(inOffset, inLen, outOffset, inBuf, outBuf);
  }
  
  @Override
  public byte getMode() {
    return this.mode;
  }
}
