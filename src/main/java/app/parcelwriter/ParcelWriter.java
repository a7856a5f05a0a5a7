package app.parcelwriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Play services' SafeParcelWriter under the name the location copy uses (and, through its subclass
 * serialization.ParcelWriter, the sign-in parcelable copies); each member hands on to it. A null value
 * writes no field, so the reader keeps its default.
 */
public class ParcelWriter {
    /**
     * Protected so that serialization.ParcelWriter can extend it; every member is static.
     */
    protected ParcelWriter() {
    }

    /** Opens a sized field (20293 for the object itself) and returns the position that finishObjectHeader takes. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        // The 0xFFFF in the high 16 bits says the length follows in its own int; the zero holds
        // that place until finishObjectHeader fills it in.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // This position is just past the placeholder, where the field's data begins.
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value) {
        SafeParcelWriter.writeStringList(parcel, id, value, false);
    }
}
