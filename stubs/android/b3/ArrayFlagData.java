package b3;

/**
 * Stands in for a Play-services parcelable that no served library holds: the details (field 1) and the number
 * (field 2) that WalletParcelCreator type 8 reads.
 */
public final class ArrayFlagData {
    public final ParcelDetails[] details;
    public final int number;

    public ArrayFlagData(ParcelDetails[] details, int number) {
        this.details = details;
        this.number = number;
    }
}
