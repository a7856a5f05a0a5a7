package app.codec;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.CipherParameters;

import java.security.SecureRandom;

public abstract interface KeyGenerator2
{
  /**
   * The caller supplies the randomness source for key pair generation.
   */
  public abstract KeyGenerationParameters generateKeyPair(SecureRandom random);
  
  public abstract void importPublicKey(CipherParameters publicKey);
  
  public abstract CipherParameters exportPublicKey();
}
