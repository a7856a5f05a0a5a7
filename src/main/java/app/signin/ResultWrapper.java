/*
 * Parcelable that holds an int code, a ConnectionResult and a zav, written as fields 1 to 3 inside
 * one header. CREATOR, a ParcelCreator built with 8, decodes the payload of transaction code 8 in
 * SignInCallbacksStub, the only code there whose data is passed on.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.zav;
import app.parcel.ParcelCreator;

import parcelable.ParcelableBase;
import serialization.ParcelWriter;

public final class ResultWrapper extends ParcelableBase {

    public final int code;
    public final ConnectionResult result;
    public final zav resolution;

    public static final Parcelable.Creator<ResultWrapper> CREATOR = new ParcelCreator(8);

    public ResultWrapper(int code, ConnectionResult result, zav resolution) {
        this.code = code;
        this.result = result;
        this.resolution = resolution;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start position returned here goes to finishObjectHeader after the last field, so
        // every field write must come between the two calls.
        int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, this.code);
        ParcelWriter.writeParcelable(dest, 2, this.result, flags);
        ParcelWriter.writeParcelable(dest, 3, this.resolution, flags);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
