/*
 * Pairs an int result with a time in milliseconds, written as Parcel fields 1 and 2 and read back
 * by WalletParcelCreator type 7, where a missing field stays 0.
 */
package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ResultTimestamp extends n2.BaseParcelable {
    public static final Parcelable.Creator<ResultTimestamp> CREATOR = new WalletParcelCreator(7);
    public final int result;
    public final long timeMillis;

    public ResultTimestamp(int result, long timeMillis) {
        this.result = result;
        this.timeMillis = timeMillis;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // A null argument fails instanceof and returns false. Two instances are equal only when
        // both result and timeMillis match.
        if (!(obj instanceof ResultTimestamp)) {
            return false;
        }
        ResultTimestamp resultTimestamp = (ResultTimestamp) obj;
        return this.result == resultTimestamp.result && this.timeMillis == resultTimestamp.timeMillis;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the boxed pair, so equal objects hash alike; for example, result 0 with
        // timeMillis 0 gives 31 * 31 = 961.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.result), Long.valueOf(this.timeMillis)});
    }

    @Override // java.lang.Object
    public final String toString() {
        da.ToStringHelper helper = new da.ToStringHelper(this);
        helper.add(this.result, "result");
        helper.add(this.timeMillis, "timeMillis");
        return helper.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = n5.ParcelWriter.beginField(parcel, 20293);
        n5.ParcelWriter.writeInt(parcel, 1, this.result);
        n5.ParcelWriter.writeLong(parcel, 2, this.timeMillis);
        n5.ParcelWriter.endField(parcel, start);
    }
}
