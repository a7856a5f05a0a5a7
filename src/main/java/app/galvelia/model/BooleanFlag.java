/*
 * Wraps one boolean that goes into a Parcel as field 1 and is read back by WalletParcelCreator
 * type 6, which defaults it to false when that field is absent.
 */
package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class BooleanFlag extends n2.BaseParcelable {
    public static final Parcelable.Creator<BooleanFlag> CREATOR = new WalletParcelCreator(6);
    public final boolean enabled;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanFlag)) {
            return false;
        }
        return Objects.equal(Boolean.valueOf(this.enabled), Boolean.valueOf(((BooleanFlag) obj).enabled));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Arrays.hashCode over the single boxed value gives 31 + 1231 = 1262 for true and 31 +
        // 1237 = 1268 for false, so equal flags hash alike.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled)});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = n5.ParcelWriter.beginField(parcel, 20293);
        n5.ParcelWriter.writeBoolean(parcel, 1, this.enabled);
        n5.ParcelWriter.endField(parcel, start);
    }
}
