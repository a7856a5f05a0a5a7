package com.google.android.gms.tapandpay.firstparty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreator;

/**
 * Stands in for a model parcelable of Google's tap-and-pay service (play-services-tapandpay is not served):
 * the values ParcelCreator type 29 reads back, written under the same field ids.
 */
public final class ContactlessSetupItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ContactlessSetupItem> CREATOR = new ParcelCreator(29);
    public final int E;
    public final int F;

    public ContactlessSetupItem(int type, int status) {
        this.E = type;
        this.F = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, E);
        SafeParcelWriter.writeInt(dest, 2, F);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
