package parcel;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x500.style.IETFUtils;

/**
 * Static helpers that several copies call under this one name. The safe-parcel members
 * (SessionInfo) hand on to Play services' SafeParcelWriter.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Opens a sized field (20293 for the object itself) and returns the position that endHeader takes. */
    public static int beginHeader(Parcel parcel, int id) {
        // Setting the high 16 bits marks a field whose length follows in the next int; e.g. id 2
        // gives 0xFFFF0002.
        parcel.writeInt(0xFFFF0000 | id);
        // A zero placeholder for the length, which endHeader fills in later.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void endHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    /** The canonical string of an X.500 attribute value, so that equal values hash alike. */
    public static String normalize(ASN1Encodable value) {
        // Names that differ only in case or spacing give the same string.
        return IETFUtils.canonicalString(value);
    }

    /** The view-binding lookup under the name the change-password screen calls. */
    public static android.view.View findRequiredView(android.view.View rootView, int id) {
        return app.util.ViewBindings.findChildViewById(rootView, id);
    }
}
