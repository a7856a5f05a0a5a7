/*
 * Parcelable that pairs a string list with a tag. writeToParcel puts the list in its own nested
 * header as field 1 and the tag as field 2, both inside an outer header. CREATOR, a ParcelCreator
 * built with 6, decodes the payload of transaction code 9 in SignInCallbacksStub.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.parcel.ParcelCreator;

import parcelable.ParcelableBase;
import serialization.ParcelWriter;

public final class StringListHolder extends ParcelableBase {

    public final List items;
    public final String tag;

    public static final Parcelable.Creator<StringListHolder> CREATOR = new ParcelCreator(6);

    public StringListHolder(ArrayList items, String tag) {
        this.items = items;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
        List list = this.items;
        // A null list leaves out field 1 entirely, while an empty list still writes a field 1
        // header around a zero-length list.
        if (list != null) {
            int listStart = ParcelWriter.beginObjectHeader(dest, 1);
            dest.writeStringList(list);
            ParcelWriter.finishObjectHeader(dest, listStart);
        }
        ParcelWriter.writeString(dest, 2, this.tag);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
