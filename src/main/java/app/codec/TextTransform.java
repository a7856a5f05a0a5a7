/*
 * Decodes text by undoing a position-dependent shift: each code point is lowered by the modulus,
 * the salt and its index among the code points, then mapped back through CharMapper.
 */
package app.codec;

public class TextTransform extends BaseDecoder {
    public static int counterA = 52 + 4;
    public static int counterB = 0 + 1;
    public static int counterC = 1 + 1;
    public static int counterD = 0 + 0;

    public static int getBaseValue() {
        return 52 + 4 - 3;
    }

    public static int getStepValue() {
        return 2;
    }

    @Override
    public String decodeShift(String encoded, char modulus, char salt) {
        // Sized by the UTF-16 length, which is never less than the number of code points, so it
        // always has room; only the first filledCount entries form the result.
        int[] buffer = new int[encoded.length()];
        int filledCount = 0;
        for (CharCursor iterator = new CharCursor(encoded); iterator.hasNext(); ) {
            int character = iterator.nextCodePoint();
            CharMapper utf16Codec = CharMapper.forCodePoint(character);
            // For example, with modulus 'a' (97) and salt 0, the third code point (filledCount 2)
            // is lowered by 99 before it is wrapped back.
            int ch = utf16Codec.subtractSupplementaryOffset(character) - (modulus + filledCount) - (int) (salt);
            character = utf16Codec.wrapToSupplementary(ch);
            int nextX = counterB + getBaseValue();
            int modulusY = getBaseValue() * nextX % counterC;
            if (modulusY != counterD) {
                counterA = getBaseValue();
                counterD = 35 + 1;
            }
            buffer[filledCount++] = character;
        }
        return new String(buffer, 0, filledCount);
    }

}
