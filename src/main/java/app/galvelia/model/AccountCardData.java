/*
 * Carries card and account objects, two strings, an int-keyed string map and a byte payload
 * through a Parcel. writeToParcel emits them as field ids 2 to 7. Its CREATOR, a
 * WalletParcelCreator of type 3, reads the same ids back, so any id change has to be made on both
 * sides.
 */
package app.galvelia.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.android.gms.tapandpay.firstparty.AccountInfo;
import com.google.android.gms.tapandpay.firstparty.CardInfo;

public final class AccountCardData extends n2.BaseParcelable {
    public static final Parcelable.Creator<AccountCardData> CREATOR = new WalletParcelCreator(3);
    public final CardInfo[] cards;
    public final AccountInfo account;
    public final String firstText;
    public final String secondText;
    public final SparseArray textsById;
    public final byte[] payload;

    public AccountCardData(CardInfo[] cards, AccountInfo account, String firstText, String secondText, SparseArray textsById, byte[] payload) {
        this.cards = cards;
        this.account = account;
        this.firstText = firstText;
        this.secondText = secondText;
        this.textsById = textsById;
        this.payload = payload;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here goes to the last endField call, which closes the block
        // around all six fields.
        int start = n5.ParcelWriter.beginField(parcel, 20293);
        n5.ParcelWriter.writeTypedArray(parcel, 2, this.cards, flags);
        n5.ParcelWriter.writeParcelable(parcel, 3, this.account, flags);
        n5.ParcelWriter.writeString(parcel, 4, this.firstText);
        n5.ParcelWriter.writeString(parcel, 5, this.secondText);
        // The map has no single writer call, so it is framed by hand as field 6. When it is null
        // the field is left out, and the reader then keeps textsById null.
        SparseArray sparseArray = this.textsById;
        if (sparseArray != null) {
            int fieldStart = n5.ParcelWriter.beginField(parcel, 6);
            int size = sparseArray.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeInt(sparseArray.keyAt(index));
                // Values are cast to String, so the map must hold only strings. keyAt yields keys
                // in ascending order, which is the order the reader's append expects.
                parcel.writeString((String) sparseArray.valueAt(index));
            }
            n5.ParcelWriter.endField(parcel, fieldStart);
        }
        n5.ParcelWriter.writeByteArray(parcel, 7, this.payload);
        n5.ParcelWriter.endField(parcel, start);
    }
}
