package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreator;

/**
 * Stands in for a model parcelable of Google's tap-and-pay service (play-services-tapandpay is not served):
 * the values ParcelCreator type 17 reads back, written under the same field ids.
 */
public final class RangeInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RangeInfo> CREATOR = new ParcelCreator(17);
    public final int field1;
    public final int field2;

    public RangeInfo(int field1, int field2) {
        this.field1 = field1;
        this.field2 = field2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, field1);
        SafeParcelWriter.writeInt(dest, 2, field2);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
