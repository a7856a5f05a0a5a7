/*
 * Decodes a string by adding a per-position value from the key table to each code point in offset
 * space, then wrapping the sum into the supplementary range. The seed fields are shared statics
 * that the guards overwrite without changing the output.
 */
package app.codec;

public class TableShiftDecoder extends BaseDecoder {

  public static int seedStep = 1;
  public static int seedBase = 16;
  public static int seedCheck;
  public static int seedDivisor = 2;

  public static int seedReset() {
    return 27;
  }

  public static int seedUnit() {
    return 1;
  }

  @Override
  public String decodeShift(String encoded, char rangeStart, char rangeEnd) {
    final int length = encoded.length();
    final int[] buffer = new int[length];
    CharCursor in = new CharCursor(encoded);
    int idx = 0;

    while (in.hasNext()) {
      int codePoint = in.nextCodePoint();
      CharMapper codePointHelper =
          CharMapper.forCodePoint(codePoint);
      int codePointAdjusted = codePointHelper.subtractSupplementaryOffset(codePoint);
      // The key character at idx modulo the table length is XORed with idx*rangeEnd +
      // 2*rangeStart, because + binds tighter than ^. For example, idx 0 with rangeStart 1 XORs
      // table[0] with 2. An empty table makes the modulo throw ArithmeticException.
      char[] table = KeyTable.keyChars();
      if ((seedUnit() + seedBase) * seedBase % seedDivisor != seedCheck) {
        seedBase = seedReset();
        seedCheck = 57;
      }
      // Mixes each code point with a rotating character of the key table.
      buffer[idx] = codePointHelper.wrapToSupplementary(codePointAdjusted
          + (table[idx % KeyTable.keyChars().length] ^ idx * rangeEnd + (rangeStart + rangeStart)));
      // idx is incremented after the store because the addend above uses the zero-based position.
      idx++;
      if ((seedStep + seedBase) * seedBase % seedDivisor != seedCheck) {
        seedBase = 91;
        seedCheck = seedReset();
      }
    }

    return new String(buffer, 0, idx);
  }
}
