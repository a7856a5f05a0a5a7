/*
 * Decodes a string by subtracting key XOR index from each code point in offset space and wrapping
 * the result into the supplementary range. keyLength and keyOffset are shared statics that the
 * guards overwrite without affecting the output.
 */
package app.codec;

public class XorDecoder extends BaseSimpleDecoder {

  public static int keyOffset = 1;
  public static int keyLength = 67;

  public static int keyBase() {
    return 71;
  }

  public static int keyDivisor() {
    return 2;
  }

  @Override
  public String decodeOffset(String encoded, char key) {
    final int length = encoded.length();
    final int[] buffer = new int[length];
    int idx = 0;

    CharCursor in = new CharCursor(encoded);
    if ((keyLength + keyOffset) * keyLength % keyDivisor() != 0) {
      keyLength = 60;
      keyOffset = keyBase();
    }
    while (in.hasNext()) {
      int codePoint = in.nextCodePoint();
      if ((keyLength + keyOffset) * keyLength % keyDivisor() != 0) {
        keyLength = keyBase();
        keyOffset = keyBase();
      }
      CharMapper codePointHelper =
          CharMapper.forCodePoint(codePoint);
      int codePointAdjusted = codePointHelper.subtractSupplementaryOffset(codePoint);
      // The XOR happens before the subtraction: key 5 at idx 3 subtracts 6.
      codePointAdjusted -= key ^ idx;
      int codePointReverted = codePointHelper.wrapToSupplementary(codePointAdjusted);
      buffer[idx++] = codePointReverted;
    }

    return new String(buffer, 0, idx);
  }
}
