package timing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreator;
import location.internal.ClientIdentity;

/**
 * The last-location request that ParcelCreator type 4 reads back (Play services' LastLocationRequest, whose
 * constructor the library keeps to itself), written under the same field ids.
 */
public final class TimedInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TimedInfo> CREATOR = new ParcelCreator(4);
    public final long start;
    public final int size;
    public final boolean success;
    public final String category;
    public final ClientIdentity item;

    public TimedInfo(long start, int size, boolean success, String category, ClientIdentity item) {
        this.start = start;
        this.size = size;
        this.success = success;
        this.category = category;
        this.item = item;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 1, start);
        SafeParcelWriter.writeInt(dest, 2, size);
        SafeParcelWriter.writeBoolean(dest, 3, success);
        SafeParcelWriter.writeString(dest, 4, category, false);
        SafeParcelWriter.writeParcelable(dest, 5, item, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
