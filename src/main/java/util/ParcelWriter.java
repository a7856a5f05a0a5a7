package util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Play services' SafeParcelWriter under the name ParcelCreator's ServiceRequest writer uses; each member hands on
 * to it. A null value writes no field, so the reader keeps its default.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Opens a sized field (20293 for the object itself) and returns the position that finishObject takes. */
    public static int beginObject(Parcel parcel, int id) {
        // The 0xFFFF upper half marks a header whose length follows as a separate int; the 0 only
        // holds its place until finishObjectHeader writes the real length.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // The position just past that placeholder is what finishObject needs to find it and
        // measure the field.
        return parcel.dataPosition();
    }

    public static void finishObject(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        SafeParcelWriter.writeBoolean(parcel, id, value);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // false makes a null string write no field rather than a null marker.
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] value, int flags) {
        SafeParcelWriter.writeTypedArray(parcel, id, value, flags, false);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    /** The view-binding lookup under the name the one-time-code screen calls. */
    public static android.view.View findView(android.view.View rootView, int id) {
        return app.util.ViewBindings.findChildViewById(rootView, id);
    }
}
