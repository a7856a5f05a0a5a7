/*
 * Abstract argument type that writes a value into an Android Bundle under a key, reads it back,
 * parses it from a string and reports a name. nullable is fixed at construction, and toString is
 * final and always returns typeName(), so subclasses name themselves only through that method. The
 * static block builds one shared TypeTag per supported kind from fixed int arguments before any of
 * these constants can be read.
 */
package app.bundle;

import android.os.Bundle;

public abstract class ArgType {

    public final boolean nullable;

    public ArgType(boolean nullable) {
        this.nullable = nullable;
    }

    /**
     * put and get must use the same Bundle slot for a key, so that a value stored by put reads
     * back through get.
     */
    public abstract void put(Bundle bundle, String key, Object value);

    public abstract Object get(Bundle bundle, String key);

    /** Parses the argument from its string form. */
    public abstract Object parse(String value);

    /**
     * Parses the argument; this base implementation ignores {@code defaultValue} and
     * delegates to {@link #parse(String)}.
     */
    public Object parseOrDefault(String value, Object defaultValue) {
        return parse(value);
    }

    public final String toString() {
        return typeName();
    }

    public abstract String typeName();

    public static final TypeTag intType;
    public static final TypeTag longType;
    public static final TypeTag floatType;
    public static final TypeTag boolType;
    public static final TypeTag doubleType;
    public static final TypeTag byteType;
    public static final TypeTag charType;
    public static final TypeTag shortType;
    public static final TypeTag stringType;
    public static final TypeTag stringArrayType;
    public static final TypeTag parcelableType;

    static {
        intType = new TypeTag(5, 0);
        longType = new TypeTag(8, 0);
        floatType = new TypeTag(4);
        boolType = new TypeTag(7, 0);
        doubleType = new TypeTag(6);
        byteType = new TypeTag(3, 0);
        charType = new TypeTag(2);
        shortType = new TypeTag(1, 0);
        stringType = new TypeTag(0);
        stringArrayType = new TypeTag(10);
        parcelableType = new TypeTag(9);
    }
}
