package v3;

import android.os.Parcel;

/**
 * A library parcelable that builds itself from a parcel, as WalletParcelCreator type 19 has it do. Which library it
 * belongs to is not known, nor what it reads, so it reads nothing.
 */
public final class ParcelableExtra {
    /**
     * Reads nothing from in and leaves its position where it was.
     */
    public ParcelableExtra(Parcel in) {
    }
}
