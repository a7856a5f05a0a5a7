package app.parcel;

/**
 * The base of the flows in app.flow (kotlinx's AbstractSharedFlow, internal there: it adds nothing they use), and
 * the null check that MultiCallback calls.
 */
public abstract class AbstractSharedFlow {
    public AbstractSharedFlow() {
    }

    /**
     * Returns its argument, so it can wrap a value inline; null throws NullPointerException.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
