package app.log;

public interface Initializer {
    int beginValue = initialBeginValue();

    static int initialBeginValue() {
        return 0;
    }

    boolean begun = loadStrings();

    static boolean loadStrings() {
        // Reading the field forces StringTableHolder to build the string table.
        StringTable strings = StringTableHolder.STRINGS;
        return true;
    }
}
