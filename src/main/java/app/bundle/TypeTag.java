/*
 * Stores, reads and parses navigation argument values in an Android Bundle for one built-in type
 * chosen by kind, and names that type. Whether null is allowed goes to the superclass once, at
 * construction. put and get forward to the matching typed Bundle call, and parse turns a default
 * value's string form into the boxed type. Every switch sends any kind outside 0 to 9 to the
 * string-array case.
 */
package app.bundle;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * The built-in argument types, one class for all of them: kind picks the type (0 string, 1 short, 2 char, 3 byte,
 * 4 float, 5 int, 6 double, 7 boolean, 8 long, 9 parcelable, 10 string array). Only the reference types take null.
 */
public final class TypeTag extends ArgType {
    public final int kind;

    public TypeTag(int kind) {
        // Nullability is fixed from kind alone; only string, parcelable and string array accept
        // null.
        super(kind == 0 || kind == 9 || kind == 10);
        this.kind = kind;
    }

    /**
     * flags is ignored, so this builds the same tag as the one-argument constructor.
     */
    public TypeTag(int kind, int flags) {
        this(kind);
    }

    @Override
    public void put(Bundle bundle, String key, Object value) {
        switch (kind) {
            case 0: bundle.putString(key, (String) value); break;
            // The unboxing casts mean that a null value for a primitive kind throws
            // NullPointerException, and a wrong boxed type throws ClassCastException.
            case 1: bundle.putShort(key, (Short) value); break;
            case 2: bundle.putChar(key, (Character) value); break;
            case 3: bundle.putByte(key, (Byte) value); break;
            case 4: bundle.putFloat(key, (Float) value); break;
            case 5: bundle.putInt(key, (Integer) value); break;
            case 6: bundle.putDouble(key, (Double) value); break;
            case 7: bundle.putBoolean(key, (Boolean) value); break;
            case 8: bundle.putLong(key, (Long) value); break;
            case 9: bundle.putParcelable(key, (Parcelable) value); break;
            default: bundle.putStringArray(key, (String[]) value); break;
        }
    }

    @Override
    public Object get(Bundle bundle, String key) {
        switch (kind) {
            case 0: return bundle.getString(key);
            // Primitive getters return the type's default, such as 0 or false, when the key is
            // absent, so a missing key cannot be told from a stored zero.
            case 1: return bundle.getShort(key);
            case 2: return bundle.getChar(key);
            case 3: return bundle.getByte(key);
            case 4: return bundle.getFloat(key);
            case 5: return bundle.getInt(key);
            case 6: return bundle.getDouble(key);
            case 7: return bundle.getBoolean(key);
            case 8: return bundle.getLong(key);
            case 9: return bundle.getParcelable(key);
            default: return bundle.getStringArray(key);
        }
    }

    @Override
    public Object parse(String value) {
        switch (kind) {
            case 0: return value;
            case 1: return Short.parseShort(value);
            case 2:
                // Checked before charAt, so an empty string is rejected with this message instead
                // of an index error, and "ab" is rejected rather than cut short.
                if (value.length() != 1) {
                    throw new IllegalArgumentException("A char argument takes one character: " + value);
                }
                return value.charAt(0);
            case 3: return Byte.parseByte(value);
            case 4: return Float.parseFloat(value);
            // decode accepts hex and octal prefixes, so "0x1F" gives 31 and "010" gives 8.
            case 5: return Integer.decode(value);
            case 6: return Double.parseDouble(value);
            case 7:
                // Only the exact lowercase forms pass; Boolean.valueOf alone would silently turn
                // text such as "yes" into false.
                if (value.equals("true") || value.equals("false")) {
                    return Boolean.valueOf(value);
                }
                throw new IllegalArgumentException("A boolean argument is true or false: " + value);
            // One trailing L is stripped before decoding, so "123L" gives 123 and "0x10L" gives
            // 16.
            case 8: return Long.decode(value.endsWith("L") ? value.substring(0, value.length() - 1) : value);
            case 9: throw new UnsupportedOperationException("A parcelable argument has no string form");
            // A string-array default becomes a single element: "a,b" yields {"a,b"}, not two
            // entries.
            default: return new String[] {value};
        }
    }

    @Override
    public String typeName() {
        switch (kind) {
            case 0: return "string";
            case 1: return "short";
            case 2: return "char";
            case 3: return "byte";
            case 4: return "float";
            case 5: return "integer";
            case 6: return "double";
            case 7: return "boolean";
            case 8: return "long";
            case 9: return "parcelable";
            default: return "string[]";
        }
    }
}
