package serialization;

/** Play services' SafeParcelWriter under the name the sign-in parcelable copies use: the location copy's writer. */
public final class ParcelWriter extends app.parcelwriter.ParcelWriter {
    /**
     * Private, so this class is never instantiated.
     */
    private ParcelWriter() {
    }
}
