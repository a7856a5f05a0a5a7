package fontprovider;

import java.util.Comparator;

/** Orders signing certificates, shorter first, then byte by byte, so that two lists of them can be compared. */
public final class ByteArrayComparator implements Comparator<byte[]> {
    @Override
    public int compare(byte[] left, byte[] right) {
        if (left.length != right.length) {
            // Array lengths are never negative, so this subtraction cannot overflow.
            return left.length - right.length;
        }
        for (int i = 0; i < left.length; i++) {
            if (left[i] != right[i]) {
                // Bytes compare as signed values, so (byte) 0x80, which is -128, sorts before
                // 0x7F, which is 127.
                return left[i] - right[i];
            }
        }
        return 0;
    }
}
