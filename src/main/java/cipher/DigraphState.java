package cipher;

/** Lock and position of the table decoder of the hidden strings in FavoriteReaderManager. */
public final class DigraphState {
    /**
     * Every field here is static and shared, so change them only while holding lock.
     */
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;

    private DigraphState() {
    }
}
