/*
 * Decodes each code point by shifting it in offset space by rangeStart minus rangeEnd plus its
 * index, then wrapping it into the supplementary range.
 */
package app.codec;

public class ShiftDecoder extends BaseDecoder {

  public static int guardFlag;
  public static int guardDivisor = 2;
  public static int stepCount = 1;
  public static int rotation =  78;

  public static int divisorTwo () {
    return 2;
  }

  public static int cycleLength () {
    return 56;
  }

  @Override
  public String decodeShift(String encoded, char rangeStart, char rangeEnd) {
    final int length = encoded.length();
    final int[] buffer = new int[length];
    int idx = 0;

    CharCursor in = new CharCursor(encoded);
    while (in.hasNext()) {
      int codePoint = in.nextCodePoint();
      CharMapper codePointHelper =
          CharMapper.forCodePoint(codePoint);
      int codePointAdjusted = codePointHelper.subtractSupplementaryOffset(codePoint);
      // With rangeStart 'a' (97) and rangeEnd 'd' (100), idx 0 nets a shift of -3 and idx 3 nets
      // 0.
      codePointAdjusted += rangeStart + idx;
      codePointAdjusted -= rangeEnd;
      int codePointReverted = codePointHelper.wrapToSupplementary(codePointAdjusted);
      buffer[idx++] = codePointReverted;

      // This runs after the code point is stored and changes only the shared static fields, never
      // the buffer.
      if ((rotation + stepCount) * rotation % divisorTwo() != guardFlag) {
        rotation = cycleLength();
        guardFlag = 19;
        if ((cycleLength() + stepCount) * cycleLength() % guardDivisor != 0) {
          rotation = 91;
          guardFlag = 96;
        }
      }
    }

    return new String(buffer, 0, idx);
  }
}
