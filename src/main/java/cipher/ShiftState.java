package cipher;

/** Lock and position of the shift decoder of the hidden strings in FavoriteReaderManager. */
public final class ShiftState {
    /**
     * The static fields are shared by all callers, so change them only under lock.
     */
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int rotation;

    private ShiftState() {
    }
}
