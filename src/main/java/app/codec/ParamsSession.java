package app.codec;

import t8.e_2;
import t8.g_2;

/**
 * Session that keeps its private value in a KeyBuffer and takes the domain from the base
 * parameters.
 */
public class ParamsSession extends AbstractParamSession implements ValueSessionApi {
   public KeyBuffer keyBuffer;

   public ParamsSession(g_2 key) {
      super(key);
      this.keyBuffer = new KeyBuffer();
      this.setParameters(key);
   }

   public ParamsSession(short size) {
      super((byte)8, size);
      this.keyBuffer = new KeyBuffer();
   }

   @Override
   public void readValue(byte[] input, short offset, short length) {
      this.keyBuffer.loadBytes(input, offset, length);
   }

   @Override
   public short writeValue(byte[] output, short offset) {
      return this.keyBuffer.copyTo(output, offset);
   }

   @Override
   public boolean isInitialized() {
      return super.isInitialized() && this.keyBuffer.isLoaded();
   }

   @Override
   public i8.g_2 getParameters() {
      if(!this.isInitialized()) {
         CipherLog.log((short)2);
      }

      // The buffered bytes are read as an unsigned integer and joined with the base's domain F to
      // form the key.
      return new g_2(this.keyBuffer.toBigInteger(), ((e_2)super.getParameters()).F);
   }

   @Override
   public void setParameters(i8.g_2 key) {
      // Stores G as a fixed 32-byte big-endian value.
      this.keyBuffer.setBigInteger(((g_2)key).G);
   }

   @Override
   public void reset() {
      super.reset();
      this.keyBuffer.clearBuffer();
   }
}
