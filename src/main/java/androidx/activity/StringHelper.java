package androidx.activity;

/** The string concatenation of h_2.concat under the name the immutable-set copy uses. */
public final class StringHelper {
    private StringHelper() {
    }

    /**
     * Same result as h_2.concat: concat("a", 5) gives "a5".
     */
    public static String concat(String text, int number) {
        return h_2.concat(text, number);
    }
}
