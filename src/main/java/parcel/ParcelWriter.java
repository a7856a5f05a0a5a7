package parcel;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The obfuscator's grab-bag of static helpers that several copies call under this one name. The safe-parcel members
 * (SessionInfo) hand on to Play services' SafeParcelWriter.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Opens a sized field (20293 for the object itself) and returns the position that endHeader takes. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void endHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }
}
