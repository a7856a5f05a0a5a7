package app.codec;

import i8.g_2;

import t8.j_2;
import t8.n_2;

/**
 * Key agreement object whose key bytes live in a KeyBuffer. It counts as initialized only when
 * both the base and the buffer are ready.
 */
public class BufferedCipherSession extends AbstractEcKeyAgreement implements CipherSessionApi {
   public KeyBuffer core;

   public BufferedCipherSession(byte type, short size) {
      super(type, size);
      this.core = new KeyBuffer();
   }

   public BufferedCipherSession(n_2 key) {
      super(key);
      this.core = new KeyBuffer();
      this.setParameters(key);
   }

   @Override
   public short writeOutput(byte[] output, short offset) {
      return this.core.copyTo(output, offset);
   }

   @Override
   public void readInput(byte[] input, short offset, short length) {
      this.core.loadBytes(input, offset, length);
   }

   @Override
   public boolean isInitialized() {
      return this.isReady() && this.core.isLoaded();
   }

   @Override
   public g_2 getParameters() {
      if(!this.isInitialized()) {
         CipherLog.log((short)2);
      }

      j_2 domain = this.domainParameters();
      // The stored bytes are decoded as a point on the domain curve and paired with the domain to
      // rebuild the public key.
      return new n_2(domain.E.f(this.core.exportBytes((byte)1)), domain);
   }

   @Override
   public void setParameters(g_2 key) {
      // The encoded point bytes from G are stored.
      this.core.setBytes(((n_2)key).G.e());
   }

   @Override
   public void reset() {
      super.reset();
      this.core.clearBuffer();
   }
}
