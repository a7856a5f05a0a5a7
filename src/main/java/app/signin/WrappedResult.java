/*
 * Parcelable that holds an int code as field 1 and a zat as field 2, written inside one header;
 * CREATOR is a ParcelCreator built with 7.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.zat;

import parcelable.ParcelableBase;
import serialization.ParcelWriter;

public final class WrappedResult extends ParcelableBase {

    public final int code;
    public final zat detail;

    public static final Parcelable.Creator<WrappedResult> CREATOR = new ParcelCreator(7);

    public WrappedResult(int code, zat detail) {
        this.code = code;
        this.detail = detail;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start returned here closes the header after the zat is written, so both field writes
        // must come between the two calls.
        int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, this.code);
        ParcelWriter.writeParcelable(dest, 2, this.detail, flags);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
