package app.codec;

public abstract class CipherEngine
{
  public static final byte MODE_ONE = 1;
  public static final byte MODE_TWO = 2;
  
  /**
   * Modes 1 and 2 build KeystreamCipher; any other mode reports code 3 and
   * returns null if fail returns.
   */
  public static final CipherEngine create(byte mode)
  {
    CipherEngine engine = null;
    
    switch (mode)
    {
    case 1: 
      engine = new KeystreamCipher();
      break;
    case 2: 
      engine = new KeystreamCipher();
      break;
    default: 
      CipherLog.fail((short)3);
    }
    
    return engine;
  }
  
  /**
   * Works in place on data between offset and offset + length.
   */
  public abstract void encryptBlock(byte[] data, short offset, short length);
  
  public abstract void decryptBlock(byte[] data, short offset, short length);
}
