/*
 * Decodes a string one code point at a time: each value is moved into offset space, shifted up by
 * the seed plus its index, and wrapped back into the supplementary range. The mask fields are
 * shared statics that the guards change without affecting the output.
 */
package app.codec;

public class MaskDecoder extends BaseSimpleDecoder {

  public static int maskBase = 2;
  public static int maskFactor = 47;
  public static int maskStep = 1;
  public static int maskCheck;

  public static int maskDivisor() {
    return 2;
  }

  @Override
  public String decodeOffset(String encoded, char seed) {
    final int length = encoded.length();
    final int[] buffer = new int[length];
    int idx = 0;

    CharCursor in = new CharCursor(encoded);
    while (in.hasNext()) {
      int codePoint = in.nextCodePoint();
      if ((maskFactor + maskStep) * maskFactor % maskDivisor() != 0) {
        maskFactor = 83;
        maskStep = 91;
      }
      CharMapper codePointHelper =
          CharMapper.forCodePoint(codePoint);
      int codePointAdjusted = codePointHelper.subtractSupplementaryOffset(codePoint);
      // Adding the index makes repeated input characters decode differently. With seed 'a' (97),
      // the code point at idx 2 gains 99.
      codePointAdjusted += seed + idx;
      if ((maskFactor + maskStep) * maskFactor % maskBase != maskCheck) {
        maskFactor = 28;
        maskCheck = 44;
      }
      int codePointReverted =
          codePointHelper.wrapToSupplementary(codePointAdjusted);
      buffer[idx++] = codePointReverted;
    }

    // Only the first idx slots are filled, so the String is built from that count.
    return new String(buffer, 0, idx);
  }
}
