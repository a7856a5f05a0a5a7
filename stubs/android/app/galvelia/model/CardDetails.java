package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreator;

/**
 * Stands in for a model parcelable of Google's tap-and-pay service (play-services-tapandpay is not served):
 * the values ParcelCreator type 15 reads back, written under the same field ids.
 */
public final class CardDetails extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CardDetails> CREATOR = new ParcelCreator(15);
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final String field6;
    public final String field7;
    public final String field8;
    public final String field9;
    public final String field10;
    public final String field11;
    public final String field12;
    public final String field13;
    public final String field14;
    public final long field15;
    public final String field16;
    public final String field17;
    public final String field18;
    public final String field20;
    public final String field21;
    public final String field22;
    public final String field23;
    public final int field24;

    public CardDetails(String field2, String field3, String field4, String field5, String field6, String field7,
            String field8, String field9, String field10, String field11, String field12, String field13,
            String field14, long field15, String field16, String field17, String field18, String field20,
            String field21, String field22, String field23, int field24) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field13 = field13;
        this.field14 = field14;
        this.field15 = field15;
        this.field16 = field16;
        this.field17 = field17;
        this.field18 = field18;
        this.field20 = field20;
        this.field21 = field21;
        this.field22 = field22;
        this.field23 = field23;
        this.field24 = field24;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, field2, false);
        SafeParcelWriter.writeString(dest, 3, field3, false);
        SafeParcelWriter.writeString(dest, 4, field4, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.writeString(dest, 6, field6, false);
        SafeParcelWriter.writeString(dest, 7, field7, false);
        SafeParcelWriter.writeString(dest, 8, field8, false);
        SafeParcelWriter.writeString(dest, 9, field9, false);
        SafeParcelWriter.writeString(dest, 10, field10, false);
        SafeParcelWriter.writeString(dest, 11, field11, false);
        SafeParcelWriter.writeString(dest, 12, field12, false);
        SafeParcelWriter.writeString(dest, 13, field13, false);
        SafeParcelWriter.writeString(dest, 14, field14, false);
        SafeParcelWriter.writeLong(dest, 15, field15);
        SafeParcelWriter.writeString(dest, 16, field16, false);
        SafeParcelWriter.writeString(dest, 17, field17, false);
        SafeParcelWriter.writeString(dest, 18, field18, false);
        SafeParcelWriter.writeString(dest, 20, field20, false);
        SafeParcelWriter.writeString(dest, 21, field21, false);
        SafeParcelWriter.writeString(dest, 22, field22, false);
        SafeParcelWriter.writeString(dest, 23, field23, false);
        SafeParcelWriter.writeInt(dest, 24, field24);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
