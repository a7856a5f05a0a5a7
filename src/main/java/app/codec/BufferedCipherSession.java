/*
 * Holds an elliptic-curve public point as its uncompressed encoding in a KeyBuffer, with the
 * domain supplied by the base class. setParameters and setW fill the buffer, and getParameters
 * decodes those bytes back into a point on the curve from buildLocalParams.
 */
package app.codec;

import org.bouncycastle.crypto.CipherParameters;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

public class BufferedCipherSession extends AbstractEcKeyAgreement implements EcPublicKey {
   public KeyBuffer core;

   public BufferedCipherSession(byte type, short size) {
      super(type, size);
      this.core = new KeyBuffer();
   }

   /**
    * Building from an existing key stores Q at once, so the session starts loaded without a later
    * setW.
    */
   public BufferedCipherSession(ECPublicKeyParameters key) {
      super(key);
      this.core = new KeyBuffer();
      this.setParameters(key);
   }

   @Override
   public short getW(byte[] output, short offset) {
      return this.core.copyTo(output, offset);
   }

   @Override
   public void setW(byte[] input, short offset, short length) {
      this.core.loadBytes(input, offset, length);
   }

   @Override
   public boolean isInitialized() {
      // Both the base state and the point bytes must be present, so after reset the session
      // reports false until bytes are loaded again.
      return this.isReady() && this.core.isLoaded();
   }

   @Override
   public CipherParameters getParameters() {
      if(!this.isInitialized()) {
         CipherLog.log((short)2);
      }

      ECDomainParameters domain = this.buildLocalParams();
      // The stored bytes must be a valid point encoding for the curve from buildLocalParams, such
      // as the uncompressed form written by setParameters.
      return new ECPublicKeyParameters(domain.getCurve().decodePoint(this.core.exportBytes((byte)1)), domain);
   }

   @Override
   public void setParameters(CipherParameters key) {
      this.core.setBytes(((ECPublicKeyParameters)key).getQ().getEncoded(false));
   }

   @Override
   public void reset() {
      // Clears the base state first, then zeroes the point bytes.
      super.reset();
      this.core.clearBuffer();
   }
}
