package decoding;

/**
 * The lock, position and current pair (characters, rows and columns) of StringDecoder's table decoder.
 */
public final class PairTable {
    /**
     * Hold this lock over a whole pair step, since every pair field is shared static state.
     */
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;

    private PairTable() {
    }
}
