/*
 * Gives each thread its own English-locale SimpleDateFormat whose pattern comes from decode.
 * decode applies a pairwise substitution over a four-wide KEYS grid, then XORs every char with a
 * fixed mask. The key and length come from framework float results reduced to their sign. The loop
 * index and pair coordinates live in PairDecoderState, so decode holds PairDecoderState.lock
 * throughout.
 */
package app.log;

import android.media.AudioTrack;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Locale;

import decoder.PairDecoderState;

public final class TimeFormatFactory extends ThreadLocal {
    public static final char[] KEYS = new char[0];

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        float minVolume = AudioTrack.getMinVolume();
        // Because only the sign of the float is used, key and length can each take just three
        // values.
        byte key = (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 40);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int length = 18 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        return new SimpleDateFormat(decode(key, length, "").intern(), Locale.ENGLISH);
    }

    private static String decode(byte key, int length, String encoded) {
        String decodedText;
        synchronized (PairDecoderState.lock) {
            char[] decoded = new char[length];
            int pairedLength;
            // With an odd length, the last char is decoded alone by subtracting key, and only the
            // even prefix is processed in pairs. For example, length 5 decodes chars 0 to 3
            // pairwise and char 4 singly.
            if (length % 2 != 0) {
                pairedLength = length - 1;
                decoded[pairedLength] = (char) (encoded.toCharArray()[pairedLength] - key);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                PairDecoderState.index = 0;
                while (PairDecoderState.index < pairedLength) {
                    PairDecoderState.first = encoded.toCharArray()[PairDecoderState.index];
                    PairDecoderState.second = encoded.toCharArray()[PairDecoderState.index + 1];
                    // Identical pairs are only lowered by key, with no grid lookup.
                    if (PairDecoderState.first == PairDecoderState.second) {
                        decoded[PairDecoderState.index] = (char) (PairDecoderState.first - key);
                        decoded[PairDecoderState.index + 1] = (char) (PairDecoderState.second - key);
                    } else {
                        // Each char is treated as a grid cell four wide, with row value / 4 and
                        // column value % 4. For example, char 9 sits at row 2, column 1.
                        PairDecoderState.firstRow = PairDecoderState.first / 4;
                        PairDecoderState.firstColumn = PairDecoderState.first % 4;
                        PairDecoderState.secondRow = PairDecoderState.second / 4;
                        PairDecoderState.secondColumn = PairDecoderState.second % 4;
                        // When both chars share a column, their rows are passed through h_2.s
                        // before the KEYS lookup.
                        if (PairDecoderState.firstColumn == PairDecoderState.secondColumn) {
                            PairDecoderState.firstRow = androidx.activity.h_2.s(PairDecoderState.firstRow, 4, 1, 4);
                            PairDecoderState.secondRow = androidx.activity.h_2.s(PairDecoderState.secondRow, 4, 1, 4);
                            int firstIndex = (PairDecoderState.firstRow * 4) + PairDecoderState.firstColumn;
                            int secondIndex = (PairDecoderState.secondRow * 4) + PairDecoderState.secondColumn;
                            decoded[PairDecoderState.index] = KEYS[firstIndex];
                            decoded[PairDecoderState.index + 1] = KEYS[secondIndex];
                        } else if (PairDecoderState.firstRow == PairDecoderState.secondRow) {
                            PairDecoderState.firstColumn = androidx.activity.h_2.s(PairDecoderState.firstColumn, 4, 1, 4);
                            PairDecoderState.secondColumn = androidx.activity.h_2.s(PairDecoderState.secondColumn, 4, 1, 4);
                            int firstIndex = (PairDecoderState.firstRow * 4) + PairDecoderState.firstColumn;
                            int secondIndex = (PairDecoderState.secondRow * 4) + PairDecoderState.secondColumn;
                            decoded[PairDecoderState.index] = KEYS[firstIndex];
                            decoded[PairDecoderState.index + 1] = KEYS[secondIndex];
                        } else {
                            // Otherwise the columns are swapped. Char 9 (row 2, col 1) paired with
                            // char 6 (row 1, col 2) reads KEYS[2*4+2] = KEYS[10] and KEYS[1*4+1] =
                            // KEYS[5].
                            int firstIndex = (PairDecoderState.firstRow * 4) + PairDecoderState.secondColumn;
                            int secondIndex = (PairDecoderState.secondRow * 4) + PairDecoderState.firstColumn;
                            decoded[PairDecoderState.index] = KEYS[firstIndex];
                            decoded[PairDecoderState.index + 1] = KEYS[secondIndex];
                        }
                    }
                    PairDecoderState.index += 2;
                }
            }
            // Every char gets the same XOR mask at the end, including those from the
            // identical-pair and odd-tail paths.
            for (int i = 0; i < length; i++) {
                decoded[i] = (char) (decoded[i] ^ 13722);
            }
            decodedText = new String(decoded);
        }
        return decodedText;
    }

}
