/*
 * Contract for a key that derives Bouncy Castle key-generation parameters from a SecureRandom and
 * stores or returns its CipherParameters.
 */
package app.codec;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.CipherParameters;

import java.security.SecureRandom;

public abstract interface KeyWithParameters
{
  public abstract KeyGenerationParameters generateKeyPair(SecureRandom random);
  
  public abstract void setParameters(CipherParameters parameters);
  
  public abstract CipherParameters getParameters();
}
