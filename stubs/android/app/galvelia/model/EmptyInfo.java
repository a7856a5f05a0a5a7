package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreator;

/**
 * Stands in for a model parcelable of Google's tap-and-pay service (play-services-tapandpay is not served):
 * the values ParcelCreator type 18 reads back, written under the same field ids.
 */
public final class EmptyInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmptyInfo> CREATOR = new ParcelCreator(18);

    public EmptyInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
