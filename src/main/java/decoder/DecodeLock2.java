package decoder;

/** Lock and position of the table decoder of the hidden strings in ReaderUtil. */
public final class DecodeLock2 {
    /**
     * Every field here is static and shared, so change them only under lock.
     */
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;

    private DecodeLock2() {
    }
}
