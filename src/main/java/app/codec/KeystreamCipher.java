package app.codec;

import k8.f_2;

/**
 * Keystream source backed by a seedable byte generator: callers add seed
 * material and then draw keystream bytes from it.
 */
public class KeystreamCipher extends StreamCipherBase {

  /** Generator that supplies the keystream bytes. */
  public u8.b_2 cipher = new u8.a_2(new f_2());

  /**
   * Mix a copy of {@code keyStreamVector2} bytes of {@code input}, starting at
   * {@code keyStreamVector}, into the generator's seed.
   *
   * @param input            source buffer
   * @param keyStreamVector  start offset
   * @param keyStreamVector2 number of bytes
   */
  @Override
  public void xorBlock( byte[] input, short keyStreamVector, short keyStreamVector2) {
    // The bytes are copied out first so the generator never holds a reference to the caller's
    // buffer.
    byte[] seed = ChannelUtils.allocateByteArray(keyStreamVector2, (byte) 1);
    ArrayOps.copy(input, keyStreamVector, seed, (short) 0, keyStreamVector2);
    u8.a_2 floatingPoint = (u8.a_2) cipher;
    // The generator is locked so seeding and drawing from several threads cannot interleave.
    synchronized (floatingPoint) {
      /* -------- optional seed material -------- */
      if (seed != null && seed.length >= 1) {
        floatingPoint.c.c(seed, 0, seed.length);
      }
      /* -------- fold the current seed -------- */
      floatingPoint.c.c(floatingPoint.e, 0, floatingPoint.e.length);
      floatingPoint.c.b(0, floatingPoint.e);
    }
  }

  /**
   * Fill {@code output} with the next {@code length} keystream bytes,
   * refreshing the generator state whenever it is used up.
   *
   * @param output   destination buffer
   * @param offset   start offset
   * @param length   number of bytes to generate
   */
  @Override
  public void fillKeystream( final byte[] output, short offset, final short length) {
    u8.a_2 floatingPoint = (u8.a_2) cipher;
    int j = 0;
    synchronized (floatingPoint) {
      // A fresh block is produced on every call, so unused bytes from an earlier call are never
      // handed out.
      floatingPoint.a();
      int postIncr = offset; // copy of pointer
        int matrix = offset + length;
        while (postIncr != matrix) {
          // When the block runs out it is regenerated and the index restarts at 0, so any length
          // can be filled.
          if (j == floatingPoint.d.length) {
            floatingPoint.a();
            j = 0;
          }
          output[postIncr] = floatingPoint.d[j];
          postIncr++;
          j++;
        }
      }
  }
}
