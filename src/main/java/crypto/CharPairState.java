package crypto;

/** Lock and position of the digraph decoder of the hidden strings in KeyMetadataValidator. */
public final class CharPairState {
    /**
     * All fields are static and shared, so read or change them only while holding lock.
     */
    public static final Object lock = new Object();
    public static int index;
    public static char firstChar;
    public static char secondChar;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;

    private CharPairState() {
    }
}
