/*
 * Parcelable value holding a three-part version number and an optional names array. equals and
 * hashCode compare the three ints and the array contents, so separate arrays holding equal strings
 * still match. writeToParcel writes a header-framed record with fields 1 to 3 for the ints and
 * field 5 for names; field 4 is never written. Reading is handed to a WalletParcelCreator built
 * with 13.
 */
package app.session;

import app.galvelia.model.WalletParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

import parcel.ParcelWriter;
import parcelable.BaseParcelable;

public final class SessionInfo extends BaseParcelable {
    public static final Parcelable.Creator<SessionInfo> CREATOR = new WalletParcelCreator(13);
    public final int majorVersion;
    public final int minorVersion;
    public final int patchVersion;
    public final String[] names;

    public SessionInfo(int major, int minor, int patch, String[] names) {
        this.majorVersion = major;
        this.minorVersion = minor;
        this.patchVersion = patch;
        this.names = names;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SessionInfo) {
            SessionInfo sessionInfo = (SessionInfo) obj;
            // Arrays.equals compares element by element and treats two null arrays as equal.
            if (Objects.equal(this.majorVersion, sessionInfo.majorVersion) && Objects.equal(this.minorVersion, sessionInfo.minorVersion) && Objects.equal(this.patchVersion, sessionInfo.patchVersion) && Arrays.equals(this.names, sessionInfo.names)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing names by content keeps hashCode consistent with equals; a null array contributes
        // 0.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.majorVersion), Integer.valueOf(this.minorVersion), Integer.valueOf(this.patchVersion), Integer.valueOf(Arrays.hashCode(this.names))});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to the final endHeader to close the outer
        // record.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.majorVersion);
        ParcelWriter.writeInt(parcel, 2, this.minorVersion);
        ParcelWriter.writeInt(parcel, 3, this.patchVersion);
        String[] strArr = this.names;
        // When names is null, field 5 is left out of the parcel entirely.
        if (strArr != null) {
            // names gets its own begin/end header pair, closed before the outer one.
            int namesStart = ParcelWriter.beginHeader(parcel, 5);
            parcel.writeStringArray(strArr);
            ParcelWriter.endHeader(parcel, namesStart);
        }
        ParcelWriter.endHeader(parcel, headerStart);
    }
}
