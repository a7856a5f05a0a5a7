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
   * Mix a copy of {@code length} bytes of {@code input}, starting at
   * {@code offset}, into the generator's seed.
   *
   * @param input  source buffer
   * @param offset start offset
   * @param length number of bytes
   */
  @Override
  public void setSeed( byte[] input, short offset, short length) {
    // The bytes are copied out first so the generator never holds a reference to the caller's
    // buffer.
    byte[] seed = ChannelUtils.allocateByteArray(length, (byte) 1);
    ArrayUtils2.copy(input, offset, seed, (short) 0, length);
    RandomGenerator generator = cipher;
    // The generator is locked so seeding and drawing from several threads cannot interleave.
    synchronized (generator) {
      /* -------- optional seed material -------- */
      if (seed != null && seed.length >= 1) {
        generator.addSeedMaterial(seed);
      }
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
    RandomGenerator generator = cipher;
    byte[] block = new byte[20];
    int j = 0;
    synchronized (generator) {
      // A fresh block is produced on every call, so unused bytes from an earlier call are never
      // handed out.
      generator.nextBytes(block);
      int index = offset;
        int end = offset + length;
        while (index != end) {
          // When the block runs out it is regenerated and the index restarts at 0, so any length
          // can be filled.
          if (j == block.length) {
            generator.nextBytes(block);
            j = 0;
          }
          output[index] = block[j];
          index++;
          j++;
        }
      }
  }
}
