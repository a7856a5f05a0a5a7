/*
 * Holds five values and writes them as a safe-parcel object under field ids 1 to 5. Its CREATOR is
 * a ParcelCreator built with 27.
 */
package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreator;

/**
 * Stands in for a model parcelable of Google's tap-and-pay service (play-services-tapandpay is not served):
 * the values ParcelCreator type 27 reads back, written under the same field ids.
 */
public final class AddressInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AddressInfo> CREATOR = new ParcelCreator(27);
    public final long field1;
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;

    public AddressInfo(long field1, String field2, String field3, String field4, String field5) {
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
        SafeParcelWriter.writeString(dest, 2, field2, false);
        SafeParcelWriter.writeString(dest, 3, field3, false);
        SafeParcelWriter.writeString(dest, 4, field4, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
