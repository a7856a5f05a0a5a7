package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tapandpay.firstparty.AccountInfo;

/**
 * Stands in for a model parcelable of Google's tap-and-pay service (play-services-tapandpay is not served):
 * the values WalletParcelCreator type 0 reads back, written under the same field ids.
 */
public final class ServiceAddedListener extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ServiceAddedListener> CREATOR = new WalletParcelCreator(0);
    public final AccountInfo field2;

    public ServiceAddedListener(AccountInfo field2) {
        this.field2 = field2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 2, field2, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
