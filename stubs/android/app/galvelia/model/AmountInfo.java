package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreator;

import java.math.BigDecimal;

/**
 * Stands in for a model parcelable of Google's tap-and-pay service (play-services-tapandpay is not served):
 * the values ParcelCreator type 20 reads back, written under the same field ids.
 */
public final class AmountInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AmountInfo> CREATOR = new ParcelCreator(20);
    public final long field1;
    public final BigDecimal field2;
    public final String field3;
    public final long field4;
    public final int field5;

    public AmountInfo(long field1, BigDecimal field2, String field3, long field4, int field5) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 1, field1);
        SafeParcelWriter.writeBigDecimal(dest, 2, field2, false);
        SafeParcelWriter.writeString(dest, 3, field3, false);
        SafeParcelWriter.writeLong(dest, 4, field4);
        SafeParcelWriter.writeInt(dest, 5, field5);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
