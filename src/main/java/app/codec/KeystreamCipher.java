package app.codec;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.prng.DigestRandomGenerator;
import org.bouncycastle.crypto.prng.RandomGenerator;

/**
 * Keystream source backed by a seedable byte generator: callers add seed
 * material and then draw keystream bytes from it.
 */
public class KeystreamCipher extends CipherEngine {

  /** Generator that supplies the keystream bytes. */
  public RandomGenerator cipher = new DigestRandomGenerator(new SHA1Digest());

  /**
   * Mix a copy of {@code keyStreamVector2} bytes of {@code input}, starting at
   * {@code keyStreamVector}, into the generator's seed.
   *
   * @param input            source buffer
   * @param keyStreamVector  start offset
   * @param keyStreamVector2 number of bytes
   */
  @Override
  public void setSeed( byte[] input, short keyStreamVector, short keyStreamVector2) {
    // The bytes are copied out first so the generator never holds a reference to the caller's
    // buffer.
    byte[] seed = ChannelUtils.allocateByteArray(keyStreamVector2, (byte) 1);
    ArrayUtils2.copy(input, keyStreamVector, seed, (short) 0, keyStreamVector2);
    DigestRandomGenerator floatingPoint = (DigestRandomGenerator) cipher;
    // The generator is locked so seeding and drawing from several threads cannot interleave.
    synchronized (floatingPoint) {
      /* -------- optional seed material -------- */
      if (seed != null && seed.length >= 1) {
        floatingPoint.addSeedMaterial(seed);
      }
      /* -------- fold the current seed -------- */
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
  public void generateData( final byte[] output, short offset, final short length) {
    DigestRandomGenerator floatingPoint = (DigestRandomGenerator) cipher;
    byte[] block = new byte[20];
    int j = 0;
    synchronized (floatingPoint) {
      // A fresh block is produced on every call, so unused bytes from an earlier call are never
      // handed out.
      floatingPoint.nextBytes(block);
      int postIncr = offset; // copy of pointer
        int matrix = offset + length;
        while (postIncr != matrix) {
          // When the block runs out it is regenerated and the index restarts at 0, so any length
          // can be filled.
          if (j == block.length) {
            floatingPoint.nextBytes(block);
            j = 0;
          }
          output[postIncr] = block[j];
          postIncr++;
          j++;
        }
      }
  }
}
