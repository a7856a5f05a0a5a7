package com.google.android.gms.tapandpay.firstparty;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.galvelia.model.AddressInfo;
import app.galvelia.model.CardDetails;
import app.galvelia.model.CardSummary;
import app.galvelia.model.CounterInfo;
import app.galvelia.model.IntPair;
import app.galvelia.model.RangeInfo;
import app.galvelia.model.StatusFlags;
import app.parcel.ParcelCreator;

import java.util.List;

/**
 * Stands in for a model parcelable of Google's tap-and-pay service (play-services-tapandpay is not served):
 * the values ParcelCreator type 26 reads back, written under the same field ids.
 */
public final class CardInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CardInfo> CREATOR = new ParcelCreator(26);
    public final String field2;
    public final byte[] field3;
    public final String field4;
    public final String field5;
    public final int field6;
    public final TokenStatus field7;
    public final String field8;
    public final Uri field9;
    public final int field10;
    public final int field11;
    public final CardDetails field12;
    public final String field13;
    public final CounterInfo field15;
    public final String field16;
    public final byte[] field17;
    public final int field18;
    public final int field20;
    public final int field21;
    public final StatusFlags field22;
    public final IntPair field23;
    public final String field24;
    public final RangeInfo[] field25;
    public final boolean field26;
    public final List<CardSummary> field27;
    public final boolean field28;
    public final boolean field29;
    public final long field30;
    public final long field31;
    public final boolean field32;
    public final long field33;
    public final String field34;
    public final String field35;
    public final AddressInfo field36;
    public final int field37;
    public final boolean field38;
    public final String field39;
    public final int field40;

    public CardInfo(String field2, byte[] field3, String field4, String field5, int field6, TokenStatus field7,
            String field8, Uri field9, int field10, int field11, CardDetails field12, String field13,
            CounterInfo field15, String field16, byte[] field17, int field18, int field20, int field21,
            StatusFlags field22, IntPair field23, String field24, RangeInfo[] field25, boolean field26,
            List<CardSummary> field27, boolean field28, boolean field29, long field30, long field31, boolean field32,
            long field33, String field34, String field35, AddressInfo field36, int field37, boolean field38,
            String field39, int field40) {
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
        this.field15 = field15;
        this.field16 = field16;
        this.field17 = field17;
        this.field18 = field18;
        this.field20 = field20;
        this.field21 = field21;
        this.field22 = field22;
        this.field23 = field23;
        this.field24 = field24;
        this.field25 = field25;
        this.field26 = field26;
        this.field27 = field27;
        this.field28 = field28;
        this.field29 = field29;
        this.field30 = field30;
        this.field31 = field31;
        this.field32 = field32;
        this.field33 = field33;
        this.field34 = field34;
        this.field35 = field35;
        this.field36 = field36;
        this.field37 = field37;
        this.field38 = field38;
        this.field39 = field39;
        this.field40 = field40;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, field2, false);
        SafeParcelWriter.writeByteArray(dest, 3, field3, false);
        SafeParcelWriter.writeString(dest, 4, field4, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.writeInt(dest, 6, field6);
        SafeParcelWriter.writeParcelable(dest, 7, field7, flags, false);
        SafeParcelWriter.writeString(dest, 8, field8, false);
        SafeParcelWriter.writeParcelable(dest, 9, field9, flags, false);
        SafeParcelWriter.writeInt(dest, 10, field10);
        SafeParcelWriter.writeInt(dest, 11, field11);
        SafeParcelWriter.writeParcelable(dest, 12, field12, flags, false);
        SafeParcelWriter.writeString(dest, 13, field13, false);
        SafeParcelWriter.writeParcelable(dest, 15, field15, flags, false);
        SafeParcelWriter.writeString(dest, 16, field16, false);
        SafeParcelWriter.writeByteArray(dest, 17, field17, false);
        SafeParcelWriter.writeInt(dest, 18, field18);
        SafeParcelWriter.writeInt(dest, 20, field20);
        SafeParcelWriter.writeInt(dest, 21, field21);
        SafeParcelWriter.writeParcelable(dest, 22, field22, flags, false);
        SafeParcelWriter.writeParcelable(dest, 23, field23, flags, false);
        SafeParcelWriter.writeString(dest, 24, field24, false);
        SafeParcelWriter.writeTypedArray(dest, 25, field25, flags, false);
        SafeParcelWriter.writeBoolean(dest, 26, field26);
        SafeParcelWriter.writeTypedList(dest, 27, field27, false);
        SafeParcelWriter.writeBoolean(dest, 28, field28);
        SafeParcelWriter.writeBoolean(dest, 29, field29);
        SafeParcelWriter.writeLong(dest, 30, field30);
        SafeParcelWriter.writeLong(dest, 31, field31);
        SafeParcelWriter.writeBoolean(dest, 32, field32);
        SafeParcelWriter.writeLong(dest, 33, field33);
        SafeParcelWriter.writeString(dest, 34, field34, false);
        SafeParcelWriter.writeString(dest, 35, field35, false);
        SafeParcelWriter.writeParcelable(dest, 36, field36, flags, false);
        SafeParcelWriter.writeInt(dest, 37, field37);
        SafeParcelWriter.writeBoolean(dest, 38, field38);
        SafeParcelWriter.writeString(dest, 39, field39, false);
        SafeParcelWriter.writeInt(dest, 40, field40);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
