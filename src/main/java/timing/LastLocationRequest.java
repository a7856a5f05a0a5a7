/*
 * Carries the options of a last-location query across a parcel in Play services' safe-parcel
 * layout. The constructor only stores the five values. writeToParcel emits them as numbered fields
 * inside one sized object header, and CREATOR rebuilds the object when a parcel is read.
 */
package timing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.ParcelCreator;
import location.internal.ClientIdentity;

/**
 * The last-location request that ParcelCreator type 4 reads back (Play services' LastLocationRequest, whose
 * constructor the library keeps to itself), written under the same field ids.
 */
public final class LastLocationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LastLocationRequest> CREATOR = new ParcelCreator(4);
    public final long maxUpdateAgeMillis;
    public final int granularity;
    public final boolean bypass;
    public final String moduleId;
    public final ClientIdentity impersonation;

    public LastLocationRequest(long maxUpdateAgeMillis, int granularity, boolean bypass, String moduleId,
            ClientIdentity impersonation) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.granularity = granularity;
        this.bypass = bypass;
        this.moduleId = moduleId;
        this.impersonation = impersonation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // finishObjectHeader fills in the object's total length at this position, so it has to run
        // after every field is written.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 1, maxUpdateAgeMillis);
        SafeParcelWriter.writeInt(dest, 2, granularity);
        SafeParcelWriter.writeBoolean(dest, 3, bypass);
        // With nullable false, a null moduleId or impersonation writes no field, and the reader
        // keeps its default.
        SafeParcelWriter.writeString(dest, 4, moduleId, false);
        SafeParcelWriter.writeParcelable(dest, 5, impersonation, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
