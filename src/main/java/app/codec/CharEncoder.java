/*
 * Remaps a string one code point at a time. CharCursor walks the code points, and CharMapper
 * shifts each one by twice the salt plus its index. The results are then rebuilt into a new
 * String.
 */
package app.codec;

public class CharEncoder extends BaseSimpleDecoder {
    public static int seed;
    static { seed = 25 * 2 + -1; }

    public static int counter;
    static { counter = 1; }

    public static int divisor;
    static { divisor = 17 - 15; }

    public static int zero () { return 0;}

    public static int initialValue () { return 17 * 2 + 0;}

    @Override
    public String decodeOffset(String input, char salt) {
        // Sized by UTF-16 length, which is never less than the number of code points, so charCount
        // stays in bounds.
        int[] results = new int[input.length()];
        CharCursor chars = new CharCursor(input);
        int charCount = 0;
        while (chars.hasNext()) {
            int codeUnit = chars.nextCodePoint();
            CharMapper charMapper = CharMapper.forCodePoint(codeUnit);
            // each code point is remapped using the salt and its position
            codeUnit = charMapper.wrapToSupplementary(salt + salt + charCount + charMapper.subtractSupplementaryOffset(codeUnit));
            results[charCount++] = codeUnit;
        }
        String retVal = new String(results, zero(), charCount);
        int y = initialValue();
        if (((y + counter) * y) % divisor != 0){this.counter = 0x56;}
        return retVal;
    }

}
