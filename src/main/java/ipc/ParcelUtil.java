package ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.base.zac;

/** Play services' parcel helper for binder calls under the name the sign-in copy uses: a presence flag, then the value. */
public final class ParcelUtil {
    private ParcelUtil() {
    }

    /**
     * The parcel must be positioned at the presence flag that is written before the value.
     */
    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return zac.zaa(parcel, creator);
    }
}
