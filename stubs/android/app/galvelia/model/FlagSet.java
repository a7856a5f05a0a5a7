package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreator;

/**
 * Stands in for a model parcelable of Google's tap-and-pay service (play-services-tapandpay is not served):
 * the values ParcelCreator type 16 reads back, written under the same field ids.
 */
public final class FlagSet extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagSet> CREATOR = new ParcelCreator(16);
    public final boolean field1;
    public final boolean field2;
    public final boolean field3;
    public final int field4;

    public FlagSet(boolean field1, boolean field2, boolean field3, int field4) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, field1);
        SafeParcelWriter.writeBoolean(dest, 2, field2);
        SafeParcelWriter.writeBoolean(dest, 3, field3);
        SafeParcelWriter.writeInt(dest, 4, field4);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
