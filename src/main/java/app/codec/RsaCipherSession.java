/*
 * Collects input for one RSA block, sized from the engine's input block, and processes it in
 * doFinal. init binds the key and allocates the buffer, update appends to it, and doFinal appends
 * the last input and runs the engine over the whole buffer. A session must be initialized before
 * update or doFinal. Only mode 12 creates an engine, so other modes report code 3 and leave the
 * engine null.
 */
package app.codec;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;

import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * Session that collects all input into one buffer sized to the engine's block and runs the engine
 * once, in finish. Only mode 12 builds an engine, and padding stays null here.
 */
public class RsaCipherSession extends CipherBase {
   public AsymmetricBlockCipher engine;
   public BlockCipherPadding padding;
   public byte[] buffer;
   public byte mode;
   /**
    * Number of bytes collected in buffer so far, set to 0 by init.
    */
   public short offset;
   public boolean initialized;

   public RsaCipherSession(byte mode) {
      this.mode = mode;
      if(mode != 12) {
         CipherLog.log((short)3);
      } else {
         this.engine = new RSAEngine();
         this.padding = null;
      }

   }

   @Override
   public void init(CipherParams2 key, byte type, byte[] data, short dataOffset, short length) {
      // The variant taking extra init data is not supported and reports code 1.
      CipherLog.log((short)1);
   }

   @Override
   public byte getMode() {
      return this.mode;
   }

   @Override
   public void init(CipherParams2 key, byte direction) {
      if(null == key) {
         CipherLog.log((short)2);
      }

      if(!key.isInitialized()) {
         CipherLog.log((short)2);
      }

      // The key must expose CipherParameters through KeyWithParameters so the engine can be
      // initialized with them.
      if(!(key instanceof KeyWithParameters)) {
         CipherLog.log((short)1);
      }

      KeyWithParameters generator = (KeyWithParameters)key;
      // Direction 2 initializes the engine for encryption, and any other value initializes it for
      // decryption.
      this.engine.init(direction == 2, generator.getParameters());
      // The input block size depends on the key and direction set just above, so the buffer can
      // only be sized after engine.init.
      this.buffer = ChannelUtils.allocateByteArray((short)this.engine.getInputBlockSize(), (byte)2);
      this.offset = 0;
      this.initialized = true;
   }

   @Override
   public short doFinal(byte[] input, short inputOffset, short length, byte[] output, short outputOffset) {
      if(!this.initialized) {
         CipherLog.log((short)4);
      }

      // The output check uses the engine's output block size, not its input block size.
      if(output.length - outputOffset < this.engine.getOutputBlockSize()) {
         CipherLog.log((short)5);
      }

      // The last input is appended through update, which checks the remaining room in the buffer.
      this.update(input, inputOffset, length, output, outputOffset);
      // an incomplete block is only accepted when a completion step is configured
      if(this.offset < this.engine.getInputBlockSize() && this.padding == null) {
         CipherLog.log((short)5);
      } else if(this.offset < this.engine.getInputBlockSize()) {
         this.padding.addPadding(this.buffer, this.offset);
      }

      try {
         // The whole buffer is passed in, with its length equal to the input block size.
         byte[] result = this.engine.processBlock(this.buffer, 0, this.buffer.length);
         return ArrayUtils2.copyLength(result, (short)0, output, outputOffset, (short)result.length);
      } catch (InvalidCipherTextException ex) {
         CipherLog.log((short)5);
         // Returns -1 after reporting code 5 when the engine rejects the block.
         return -1;
      }
   }

   @Override
   public short update(byte[] input, short inputOffset, short length, byte[] output, short outputOffset) {
      if(!this.initialized) {
         CipherLog.log((short)4);
      }

      // Input longer than the free room is reported, so a 128-byte buffer at offset 100 rejects 40
      // bytes because only 28 remain.
      if(length > this.buffer.length - this.offset) {
         CipherLog.log((short)5);
      }

      // The old fill position is both the copy destination and the base for the new offset.
      short previous = this.offset;
      this.offset = (short)(ArrayUtils2.copyLength(input, inputOffset, this.buffer, previous, length) + previous);
      return this.offset;
   }
}
