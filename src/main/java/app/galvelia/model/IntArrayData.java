/*
 * Wraps an int array sent through a Parcel as field 1, which WalletParcelCreator type 4 reads
 * back, leaving the array null when that field is absent.
 */
package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntArrayData extends n2.BaseParcelable {
    public static final Parcelable.Creator<IntArrayData> CREATOR = new WalletParcelCreator(4);
    public final int[] values;

    public IntArrayData(int[] values) {
        this.values = values;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = n5.ParcelWriter.beginField(parcel, 20293);
        n5.ParcelWriter.writeIntArray(parcel, 1, this.values);
        n5.ParcelWriter.endField(parcel, start);
    }
}
