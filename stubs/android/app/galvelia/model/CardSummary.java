package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tapandpay.firstparty.TokenStatus;

import app.parcel.ParcelCreator;

/**
 * Stands in for a model parcelable of Google's tap-and-pay service (play-services-tapandpay is not served):
 * the values ParcelCreator type 25 reads back, written under the same field ids.
 */
public final class CardSummary extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CardSummary> CREATOR = new ParcelCreator(25);
    public final String field1;
    public final byte[] field2;
    public final int field3;
    public final TokenStatus field4;
    public final String field5;
    public final CounterInfo field6;

    public CardSummary(String field1, byte[] field2, int field3, TokenStatus field4, String field5,
            CounterInfo field6) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, field1, false);
        SafeParcelWriter.writeByteArray(dest, 2, field2, false);
        SafeParcelWriter.writeInt(dest, 3, field3);
        SafeParcelWriter.writeParcelable(dest, 4, field4, flags, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.writeParcelable(dest, 6, field6, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
