/*
 * Keeps a DSA private value in a KeyBuffer and takes the domain group from the base session. The
 * value goes in through setParameters or readValue and comes out through writeValue, or as a full
 * parameter object through getParameters. Both the base and the buffer must be set before
 * getParameters.
 */
package app.codec;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.DSAKeyParameters;
import org.bouncycastle.crypto.params.DSAPrivateKeyParameters;

/**
 * A DSA private key that keeps its value X in a KeyBuffer and takes the domain from the base
 * parameters.
 */
public class DsaPrivateKeyImpl extends AbstractParamSession implements DsaPrivateKeyApi {
   public KeyBuffer keyBuffer;

   public DsaPrivateKeyImpl(DSAPrivateKeyParameters key) {
      super(key);
      this.keyBuffer = new KeyBuffer();
      this.setParameters(key);
   }

   /**
    * The size-only constructor passes type 8 to the base and leaves the value unset until
    * readValue or setParameters runs.
    */
   public DsaPrivateKeyImpl(short size) {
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
      // Requires both the base domain state and a loaded value.
      return super.isInitialized() && this.keyBuffer.isLoaded();
   }

   @Override
   public CipherParameters getParameters() {
      if(!this.isInitialized()) {
         CipherLog.log((short)2);
      }

      // X is rebuilt as a non-negative number from the buffer bytes, and the domain group comes
      // from the base parameters cast to DSAKeyParameters.
      return new DSAPrivateKeyParameters(this.keyBuffer.toBigInteger(), ((DSAKeyParameters)super.getParameters()).getParameters());
   }

   @Override
   public void setParameters(CipherParameters key) {
      // Stores X as an unsigned big-endian value.
      this.keyBuffer.setBigInteger(((DSAPrivateKeyParameters)key).getX());
   }

   @Override
   public void reset() {
      super.reset();
      this.keyBuffer.clearBuffer();
   }
}
