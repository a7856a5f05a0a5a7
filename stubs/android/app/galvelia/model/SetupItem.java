package app.galvelia.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tapandpay.firstparty.TokenStatus;

import app.parcel.ParcelCreator;

/**
 * Stands in for a model parcelable of Google's tap-and-pay service (play-services-tapandpay is not served):
 * the values ParcelCreator type 21 reads back, written under the same field ids.
 */
public final class SetupItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SetupItem> CREATOR = new ParcelCreator(21);
    public final String field1;
    public final String field2;
    public final int field3;
    public final TokenStatus field4;
    public final String field5;
    public final Uri field6;
    public final byte[] field7;
    public final RangeInfo[] field8;
    public final int field9;
    public final boolean field10;

    public SetupItem(String field1, String field2, int field3, TokenStatus field4, String field5, Uri field6,
            byte[] field7, RangeInfo[] field8, int field9, boolean field10) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, field1, false);
        SafeParcelWriter.writeString(dest, 2, field2, false);
        SafeParcelWriter.writeInt(dest, 3, field3);
        SafeParcelWriter.writeParcelable(dest, 4, field4, flags, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.writeParcelable(dest, 6, field6, flags, false);
        SafeParcelWriter.writeByteArray(dest, 7, field7, false);
        SafeParcelWriter.writeTypedArray(dest, 8, field8, flags, false);
        SafeParcelWriter.writeInt(dest, 9, field9);
        SafeParcelWriter.writeBoolean(dest, 10, field10);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
