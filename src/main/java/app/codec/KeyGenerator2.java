package app.codec;

import core.KeyPairParams;
import core.PublicKeyParams;

import java.security.SecureRandom;

public abstract interface KeyGenerator2
{
  /**
   * The caller supplies the randomness source for key pair generation.
   */
  public abstract KeyPairParams generateKeyPair(SecureRandom random);
  
  public abstract void importPublicKey(PublicKeyParams publicKey);
  
  public abstract PublicKeyParams exportPublicKey();
}
