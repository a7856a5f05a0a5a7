package decoder;

/** Lock and position of the decoder of the hidden date pattern in DateFormatFactory. */
public final class DecodeState2 {
    /**
     * Hold this lock while reading or moving index, which all callers share.
     */
    public static final Object lock = new Object();
    public static int index;

    private DecodeState2() {
    }
}
