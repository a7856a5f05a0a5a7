/*
 * Parcelable that carries a request code, a result code and an Intent, written as fields 1, 2 and
 * 3 inside one header. CREATOR is a ParcelCreator built with 5, and SignInCallbacksStub passes it
 * to ParcelUtil.readParcelable to decode the second value of transaction code 3.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import parcelable.ParcelableBase;
import serialization.ParcelWriter;

public final class IntentResult extends ParcelableBase {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public static final Parcelable.Creator<IntentResult> CREATOR = new ParcelCreator(5);

    public IntentResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, this.requestCode);
        ParcelWriter.writeInt(dest, 2, this.resultCode);
        ParcelWriter.writeParcelable(dest, 3, this.data, flags);
        // Closes the header with the start position returned above, so every field write must stay
        // between the two calls.
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
