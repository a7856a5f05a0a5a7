package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreator;

/**
 * Stands in for a model parcelable of Google's tap-and-pay service (play-services-tapandpay is not served):
 * the values ParcelCreator type 14 reads back, written under the same field ids.
 */
public final class StatusFlags extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusFlags> CREATOR = new ParcelCreator(14);
    public final int field3;
    public final int field4;
    public final int field5;
    public final boolean field2;
    public final boolean field6;

    public StatusFlags(int field3, int field4, int field5, boolean field2, boolean field6) {
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field2 = field2;
        this.field6 = field6;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 2, field2);
        SafeParcelWriter.writeInt(dest, 3, field3);
        SafeParcelWriter.writeInt(dest, 4, field4);
        SafeParcelWriter.writeInt(dest, 5, field5);
        SafeParcelWriter.writeBoolean(dest, 6, field6);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
