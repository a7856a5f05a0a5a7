package app.status;

/**
 * Holder of the value that MultiCallback's RemoteCall role reads while it writes the parcel (the obfuscator left the
 * read of this class's set-up there); nothing depends on the value.
 */
public final class ParcelUtils {

    public static int flags;

    private ParcelUtils() {
    }
}
