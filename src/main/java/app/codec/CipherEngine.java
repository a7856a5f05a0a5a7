package app.codec;

public abstract class CipherEngine
{
  public static final byte ALG_PSEUDO_RANDOM = 1;
  public static final byte ALG_SECURE_RANDOM = 2;
  
  /**
   * Both algorithms build a KeystreamCipher; any other reports code 3 and returns null if fail
   * returns.
   */
  public static final CipherEngine create(byte mode)
  {
    CipherEngine engine = null;
    
    switch (mode)
    {
    case ALG_PSEUDO_RANDOM: 
      engine = new KeystreamCipher();
      break;
    case ALG_SECURE_RANDOM: 
      engine = new KeystreamCipher();
      break;
    default: 
      CipherLog.fail((short)3);
    }
    
    return engine;
  }
  
  /**
   * Fills data between offset and offset + length with random bytes.
   */
  public abstract void generateData(byte[] data, short offset, short length);
  
  public abstract void setSeed(byte[] data, short offset, short length);
}
