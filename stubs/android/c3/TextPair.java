package c3;

/**
 * Stands in for a Play-services parcelable that no served library holds: the three strings (fields 1 to 3) that
 * WalletParcelCreator type 10 reads.
 */
public final class TextPair {
    public final String first;
    public final String second;
    public final String third;

    public TextPair(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
