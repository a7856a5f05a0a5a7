/*
 * Holds ContactlessSetupItem entries sent through a Parcel as field 1 and rebuilt by
 * WalletParcelCreator type 5, with a toString that lists every entry.
 */
package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.tapandpay.firstparty.ContactlessSetupItem;

public final class SetupItemList extends n2.BaseParcelable {
    public static final Parcelable.Creator<SetupItemList> CREATOR = new WalletParcelCreator(5);
    public final ContactlessSetupItem[] setupItems;

    public SetupItemList(ContactlessSetupItem[] setupItems) {
        this.setupItems = setupItems;
    }

    @Override // java.lang.Object
    public final String toString() {
        da.ToStringHelper helper = new da.ToStringHelper(this);
        // Each item adds its E value labelled type and its F value labelled status. An empty array
        // adds nothing, and the for-each needs setupItems to be non-null.
        for (ContactlessSetupItem contactlessSetupItem : this.setupItems) {
            helper.add(contactlessSetupItem.E, "type");
            helper.add(contactlessSetupItem.F, "status");
        }
        return helper.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = n5.ParcelWriter.beginField(parcel, 20293);
        n5.ParcelWriter.writeTypedArray(parcel, 1, this.setupItems, flags);
        n5.ParcelWriter.endField(parcel, start);
    }
}
