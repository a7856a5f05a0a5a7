package p3;

import android.os.Parcel;

/**
 * A library parcelable that builds itself from a parcel, as WalletParcelCreator type 15 has it do. Which library it
 * belongs to is not known, nor what it reads, so it reads nothing.
 */
public final class ParcelableRecord {
    /**
     * Reads nothing, so the parcel's position is left where it was.
     */
    public ParcelableRecord(Parcel in) {
    }
}
