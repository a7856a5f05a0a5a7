package b3;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.galvelia.model.WalletParcelCreator;

/**
 * Stands in for a Play-services parcelable that no served library holds: the values WalletParcelCreator type 9 reads
 * back, written under the same field ids.
 */
public final class ParcelDetails extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelDetails> CREATOR = new WalletParcelCreator(9);
    public final int field1;
    public final String field2;
    public final Bitmap field3;
    public final String field4;
    public final String field5;
    public final String field8;
    public final Bitmap field6;
    public final PendingIntent field7;

    public ParcelDetails(int field1, String field2, Bitmap field3, String field4, String field5, String field8,
            Bitmap field6, PendingIntent field7) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field8 = field8;
        this.field6 = field6;
        this.field7 = field7;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, field1);
        SafeParcelWriter.writeString(dest, 2, field2, false);
        SafeParcelWriter.writeParcelable(dest, 3, field3, flags, false);
        SafeParcelWriter.writeString(dest, 4, field4, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.writeParcelable(dest, 6, field6, flags, false);
        SafeParcelWriter.writeParcelable(dest, 7, field7, flags, false);
        SafeParcelWriter.writeString(dest, 8, field8, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
