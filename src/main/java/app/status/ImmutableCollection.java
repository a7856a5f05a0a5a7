/*
 * Base for read-only collections in which add, remove, clear and the bulk mutators throw
 * UnsupportedOperationException, and array export goes through toArray(Object[]). Subclasses
 * supply size() and copyInto(). A subclass backed by a shared array may return it from
 * internalArray() together with startOffset() and endOffset(); toArray then copies that range
 * directly instead of calling copyInto.
 */
package app.status;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /** @see Collection#add(Object) */
    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    /** @see Collection#addAll(Collection) */
    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    /** @see Collection#clear() */
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes the elements into dst from index 0 and returns how many were written; toArray calls
     * it only once dst holds at least size() slots.
     */
    abstract int copyInto(Object[] dst);

    /** @see Collection#toArray() */
    @Override
    public final Object[] toArray() {
        // For an empty collection the shared EMPTY_ARRAY itself comes back, since its length 0 is
        // not less than size 0.
        return toArray(EMPTY_ARRAY);
    }

    /** @see Collection#remove(Object) */
    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    /** @see Collection#removeAll(Collection) */
    @Override
    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    /** @see Collection#retainAll(Collection) */
    @Override
    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    /** @see Collection#toArray(Object[]) */
    @Override
    public final Object[] toArray(Object[] other) {
        // Throws NullPointerException when other is null, before any size is read.
        other.getClass();
        int size = size();
        int len = other.length;
        Object[] result;
        if (len < size) {
            Object[] internalArray = internalArray();
            result = internalArray;
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, startOffset(), endOffset(), other.getClass());
            }
            result = (Object[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else {
            result = other;
            if (len > size) {
                // The slot just after the last element is nulled to mark the end; e.g. size 3 into
                // a length-5 array sets other[3] to null and copyInto fills 0 to 2.
                other[size] = null;
                result = other;
            }
        }
        copyInto(result);
        return result;
    }

    /** @see #internalArray() */
    int endOffset() {
        throw new UnsupportedOperationException();
    }

    /** @see #internalArray() */
    int startOffset() {
        throw new UnsupportedOperationException();
    }

    public Object[] internalArray() {
        return null;
    }
}
