package cipher;

/** Lock and position of the masking decoder of the hidden strings in StringDecryptor. */
public final class CipherState {
    /**
     * Guards index and offset, which all callers share; read or change them only while holding it.
     */
    public static final Object lock = new Object();
    public static int index;
    public static int offset;

    private CipherState() {
    }

    /** Would expand a hidden string with its mask. */
    public static char[] transform(long seed, char[] text, int salt) {
        // Always throws, whatever the arguments, so no expanded text ever comes back from here.
        throw new UnsupportedOperationException("hidden string: StringDecryptor.unmask");
    }

    /** Would set up the key of a hidden string. */
    public static char[] prepare(long seed, char[] text, int salt) {
        // Always throws, whatever the arguments, so no key ever comes back from here.
        throw new UnsupportedOperationException("hidden string: NfcConfigBuilder.build");
    }
}
