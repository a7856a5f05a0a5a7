/*
 * Wraps an array of CardInfo written as Parcel field 2. WalletParcelCreator type 1 reads field 2
 * back and leaves the array null when it is missing.
 */
package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.tapandpay.firstparty.CardInfo;

public final class CardInfoList extends n2.BaseParcelable {
    public static final Parcelable.Creator<CardInfoList> CREATOR = new WalletParcelCreator(1);
    public final CardInfo[] cards;

    public CardInfoList(CardInfo[] cards) {
        this.cards = cards;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = n5.ParcelWriter.beginField(parcel, 20293);
        n5.ParcelWriter.writeTypedArray(parcel, 2, this.cards, flags);
        n5.ParcelWriter.endField(parcel, start);
    }
}
