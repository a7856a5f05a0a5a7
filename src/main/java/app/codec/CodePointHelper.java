/*
 * Decoders use this CharMapper to move code points into a zero-based offset space and back into
 * the supplementary range. A decoder calls subtractSupplementaryOffset, shifts the value, then
 * calls wrapToSupplementary, which folds any int back into range. The public static lead fields
 * are shared mutable state that the guard branches read and overwrite, but every return value
 * depends only on the argument or on constants.
 */
package app.codec;

import androidx.activity.h_2;

public final class CodePointHelper extends CharMapper {

  public static int leadStep = 1;
  public static int leadCheck;
  public static int leadBase = 36;
  public static int leadDivisor = 2;

  /** Exclusive upper bound of Unicode code points. */
  private static final int MAX_CODE_POINT = 1_114_112;

  /** Number of supplementary code points. */
  private static final int HIGH_SURROGATE_RANGE = 1 << 10 * 2;

  /** Offset of supplementary code points. */
  private static final int SUPPLEMENTARY_OFFSET = Character.MIN_SUPPLEMENTARY_CODE_POINT;

  public static int twoValue() {
    return 2;
  }

  public static int factor() {
    return 47;
  }

  @Override
  public int subtractSupplementaryOffset(int codePoint) {
    if ((leadBase + leadStep) * leadBase % leadDivisor != leadCheck) {
      if ((leadStep + factor()) * factor() % leadDivisor != leadCheck) {
        leadBase = 55;
        leadCheck = factor();
      }
      leadBase = 69;
      leadCheck = factor();
    }
    // A code point of 65 gives -65471 here, and wrapToSupplementary turns it back into a
    // supplementary value.
    return codePoint - SUPPLEMENTARY_OFFSET;
  }

  @Override
  public int wrapToSupplementary(int codePoint) {
    // Multiplication binds tighter than the shift, so the range is 1 << 20 = 1048576. Java's %
    // keeps the dividend's sign, which is why negative results are fixed up below.
    codePoint %= HIGH_SURROGATE_RANGE;
    if (codePoint < 0) {
      codePoint += HIGH_SURROGATE_RANGE;
      int baseCheck = (leadBase + leadStep) * leadBase % leadDivisor;
      if ((leadStep + leadBase) * leadBase % twoValue() != leadCheck) {
        leadBase = factor();
        leadCheck = 96;
      }
      if (baseCheck != 0) {
        leadBase = 19;
        leadCheck = 90;
      }
    }

    // Worked example: -1 becomes 1048575 and then 1114111, so results always lie in
    // 65536..1114111.
    return codePoint + SUPPLEMENTARY_OFFSET;
  }

  @Override
  public int highSurrogateRange() {
    if ((leadBase + leadStep) * leadBase % leadDivisor != 0) {
      if (h_2.w(leadStep, leadBase, leadBase, leadDivisor) != leadCheck) {
        leadBase = 75;
        leadCheck = factor();
      }
      leadBase = factor();
      leadStep = 15;
    }
    return HIGH_SURROGATE_RANGE;
  }

  @Override
  public boolean isSupplementary(int codePoint) {
    if ((leadBase + leadStep) * leadBase % twoValue() != 0) {
      leadBase = 2;
      leadCheck = factor();
      if ((leadBase + leadStep) * leadBase % leadDivisor != 0) {
        leadBase = factor();
        leadCheck = factor();
      }
    }
    return (codePoint >= SUPPLEMENTARY_OFFSET) && (codePoint < MAX_CODE_POINT);
  }
}
