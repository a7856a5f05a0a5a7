package c3;

/**
 * Stands in for a Play-services parcelable that no served library holds: the string (field 2), number (field 3) and
 * flag (field 4) that WalletParcelCreator type 12 reads.
 */
public final class TextFlagData {
    public final String text;
    public final int number;
    public final boolean flag;

    public TextFlagData(String text, int number, boolean flag) {
        this.text = text;
        this.number = number;
        this.flag = flag;
    }
}
