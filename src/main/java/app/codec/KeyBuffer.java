/*
 * Holds key bytes with a ready flag that every read checks first. Loads size the backing array to
 * the input length and reuse it while that length stays the same. The format chosen at
 * construction selects how the array is allocated. clearBuffer zeroes the bytes but keeps the
 * array for the next load.
 */
package app.codec;

import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;

/**
 * Byte holder with a ready flag. Its backing array is sized by a load and reused while the length stays.
 */
public final class KeyBuffer {
   private byte[] data;
   private byte format;
   private boolean ready;

   public KeyBuffer() {
      this((byte)0);
   }

   public KeyBuffer(byte format) {
      this.ready = false;
      this.format = format;
   }

   public KeyBuffer(BigInteger value) {
      // toByteArray is two's complement, so a positive value with its top bit set gains a leading
      // zero byte, as 128 gives the two bytes 00 80.
      this(value.toByteArray(), (short)0, (short)value.toByteArray().length);
   }

   /**
    * This constructor leaves format at 0, so the array is allocated as a plain byte array.
    */
   public KeyBuffer(byte[] source, short offset, short length) {
      this.loadBytes(source, offset, length);
   }

   public byte[] exportBytes(byte type) {
      if(!this.ready) {
         CipherLog.log((short)2);
      }

      // The result is a new array of the same length, allocated with the caller's type and filled
      // through copyTo.
      byte[] result = ChannelUtils.allocateByteArray((short)this.data.length, type);
      this.copyTo(result, (short)0);
      return result;
   }

   public void setBytes(byte[] source) {
      this.loadBytes(source, (short)0, (short)source.length);
   }

   public void clearBuffer() {
      // The array is kept after zeroing, so a later load of the same length reuses it.
      if(null != this.data) {
         ArrayUtils2.fill(this.data, (short)0, (short)this.data.length, (byte)0);
      }

      this.ready = false;
   }

   public boolean isLoaded() {
      return this.ready;
   }

   public BigInteger toBigInteger() {
      if(!this.ready) {
         CipherLog.log((short)2);
      }

      // Signum 1 reads the bytes as unsigned big-endian, so the single byte 0x80 gives 128 rather
      // than -128.
      return new BigInteger(1, this.data);
   }

   public void setBigInteger(BigInteger value) {
      // The value is written as its unsigned magnitude, without a sign byte.
      this.setBytes(BigIntegers.asUnsignedByteArray(value));
   }

   public void loadBytes(byte[] source, short offset, short length) {
      // the backing array is allocated on the first load and again when the length changes
      if(this.data == null || this.data.length != length) {
         // Formats 1 and 2 both allocate through ChannelUtils with type 2, and any other format
         // uses a plain array.
         switch(this.format) {
         case 1:
            this.data = ChannelUtils.allocateByteArray(length, (byte)2);
            break;
         case 2:
            this.data = ChannelUtils.allocateByteArray(length, (byte)2);
            break;
         default:
            this.data = new byte[length];
         }
      }

      // A reused array has exactly this length, so the copy overwrites every old byte.
      ArrayUtils2.copy(source, offset, this.data, (short)0, length);
      this.ready = true;
   }

   public short copyTo(byte[] target, short offset) {
      if(!this.ready) {
         CipherLog.log((short)2);
      }

      // The free room after offset is checked against the stored length, so a target of 10 bytes
      // at offset 4 leaves 6, and 8 stored bytes report code 1.
      if(target.length - offset < this.data.length) {
         CipherLog.log((short)1);
      }

      byte[] source = this.data;
      ArrayUtils2.copy(source, (short)0, target, offset, (short)source.length);
      // Returns the number of bytes written.
      return (short)this.data.length;
   }
}
