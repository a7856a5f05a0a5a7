package kotlinx.coroutines;

/** The index checks of the immutable-list copies; the position checks hand on to those of o_2. */
public final class IndexChecks {
    private IndexChecks() {
    }

    public static String indexOutOfRangeMessage(int index, String description, int size) {
        return o_2.badPositionIndexMessage(index, description, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        o_2.checkPositionIndexes(start, end, size);
    }

    /** Checks that index names an element of a list of the given size. */
    public static int checkElementIndex(int index, int size) {
        // Size is checked first, so a negative size throws IllegalArgumentException even when the
        // index is -1.
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        if (index < 0) {
            throw new IndexOutOfBoundsException("index (" + index + ") must not be negative");
        }
        // Valid indexes run from 0 to size - 1. For example, with size 3 the index 3 is rejected.
        if (index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }
}
