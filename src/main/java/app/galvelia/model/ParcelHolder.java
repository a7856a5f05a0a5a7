/*
 * Wraps one FlagSet, written to a Parcel as field 1 through writeParcelable. Its CREATOR is a
 * ParcelCreator of type 10, not the WalletParcelCreator used by the other model classes here.
 */
package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

public final class ParcelHolder extends n2.BaseParcelable {
    public static final Parcelable.Creator<ParcelHolder> CREATOR = new ParcelCreator(10);

    public final FlagSet service;

    public ParcelHolder(FlagSet service) {
        this.service = service;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        int start = n5.ParcelWriter.beginField(dest, 20293);
        n5.ParcelWriter.writeParcelable(dest, 1, this.service, flags);
        n5.ParcelWriter.endField(dest, start);
    }
}
