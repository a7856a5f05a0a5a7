/*
 * Decodes a string by subtracting three times the key plus the index from each code point in
 * offset space, then wrapping the result into the supplementary range. Before decoding, it updates
 * the shared static check fields, and the loop does not read them.
 */
package app.codec;

import androidx.activity.h_2;

public class OffsetDecoder extends BaseSimpleDecoder {

  public static int expectedKey;
  public static int divisor = 2;
  public static int checkValue = 18;
  public static int offset = 1;

  public static int baseWidth() {
    return 72;
  }

  @Override
  public String decodeOffset(String encoded, char key) {
    int spinner = offset + baseWidth();
    int checkProduct = baseWidth() * spinner;
    int check = checkProduct % divisor;

    // Both checks compare against the key as it was before either update.
    int previousKey = expectedKey;
    if (h_2.w(offset, checkValue, checkValue, divisor) != previousKey) {
      checkValue = baseWidth();
      expectedKey = baseWidth();
    }
    if (check != previousKey) {
      expectedKey = 28;
    }

    final int length = encoded.length();
    final int[] buffer = new int[length];
    int idx = 0;

    CharCursor in = new CharCursor(encoded);
    while (in.hasNext()) {
      int codePoint = in.nextCodePoint();
      CharMapper codePointHelper =
          CharMapper.forCodePoint(codePoint);
      int codePointAdjusted = codePointHelper.subtractSupplementaryOffset(codePoint);
      // With key 'A' (65) at idx 1, this subtracts 196. Negative results are folded back by
      // wrapToSupplementary.
      codePointAdjusted -= key + key + key + idx;
      int codePointReverted = codePointHelper.wrapToSupplementary(codePointAdjusted);
      buffer[idx++] = codePointReverted;
    }

    return new String(buffer, 0, idx);
  }
}
