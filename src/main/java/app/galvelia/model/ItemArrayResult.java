/*
 * Wraps an array of SetupItem written as Parcel field 1. WalletParcelCreator type 2 rebuilds it
 * from field 1, giving null when that field is missing.
 */
package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemArrayResult extends n2.BaseParcelable {
    public static final Parcelable.Creator<ItemArrayResult> CREATOR = new WalletParcelCreator(2);
    public final SetupItem[] items;

    public ItemArrayResult(SetupItem[] setupItems) {
        this.items = setupItems;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = n5.ParcelWriter.beginField(parcel, 20293);
        n5.ParcelWriter.writeTypedArray(parcel, 1, this.items, flags);
        n5.ParcelWriter.endField(parcel, start);
    }
}
