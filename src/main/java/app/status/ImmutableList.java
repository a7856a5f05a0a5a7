/*
 * Read-only random-access list built on get(int) and size(): search, equality, hashing, iteration
 * and copyInto all go through index access. Iterators are ImmutableListIterator instances over
 * this list, and every empty list shares one iterator. subList returns this list, the shared empty
 * list or an ImmutableSubList view, so no elements are copied.
 */
package app.status;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import kotlinx.coroutines.IndexChecks;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Built over the empty list at position 0; listIterator hands it out for any empty list
     * instead of allocating.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(EmptyImmutableList.INSTANCE, 0);

    /** @see List#add(int, Object) */
    @Override
    public final void add(int i, Object o) {
        throw new UnsupportedOperationException();
    }

    /** @see List#addAll(int, Collection) */
    @Override
    public final boolean addAll(int i, Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    /**
     * Fills other[0..size) from get(i) and returns size; the caller must supply an array at least
     * size() long.
     */
    @Override
    public int copyInto(Object[] other) {
        int position = size();
        for (int i = 0; i < position; i++) {
            other[i] = get(i);
        }
        return position;
    }

    /** @see Collection#equals(Object) */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof List) {
            List that = (List) o;
            int length = this.size();
            if (length == that.size()) {
                // RandomAccess lists are compared index by index; other lists are walked with two
                // iterators and count as equal only if both run out together.
                if (that instanceof RandomAccess) {
                    for (int i = 0; i < length; i++) {
                        Object lhs = get(i);
                        Object rhs = that.get(i);
                        // Null-safe element test: equal references, including two nulls, match;
                        // otherwise lhs.equals(rhs) decides.
                        if (lhs == rhs || (lhs != null && lhs.equals(rhs))) {

                        } else {
                            return false;
                        }
                    }
                    return true;
                }
                Iterator it = listIterator(0);
                Iterator it2 = that.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        Object next2 = it2.next();
                        if (!(next == next2 || (next != null && next.equals(next2)))) {
                            break;
                        }
                    } else if (!it2.hasNext()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /** @see Collection#hashCode() */
    @Override
    public final int hashCode() {
        // Same formula as java.util.List.hashCode, so this matches the hash of any List with the
        // same elements; e.g. one element e gives 31 + e.hashCode().
        int hashCode = 1;
        int size = size();
        for (int i = 0; i < size; i++) {
            hashCode = ((hashCode * 31) + get(i).hashCode());
        }
        return hashCode;
    }

    @Override
    public final int indexOf(Object o) {
        // A null query returns -1 without scanning, so contains(null) is false.
        if (o == null) {
            return -1;
        }
        int size = this.size();
        for (int i = 0; i < size; i++) {
            if (o.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o == null) {
            return -1;
        }
        // Scans from the end so the highest matching index is returned.
        for (int size = this.size() - 1; size >= 0; size--) {
            if (o.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ImmutableListIterator listIterator(int i) {
        int size = this.size();
        // Accepts 0 through size inclusive; position size is the cursor after the last element.
        if (i >= 0 && i <= size) {
            return isEmpty() ? EMPTY_ITERATOR : new ImmutableListIterator(this, i);
        }
        throw new IndexOutOfBoundsException(IndexChecks.indexOutOfRangeMessage(i, "index", size));
    }

    /** @see List#remove(int) */
    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    /** @see List#set(int, Object) */
    @Override
    public final Object set(int i, Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.size());
        // E.g. on a size-5 list, subList(0,5) returns this, subList(2,2) the shared empty list,
        // and subList(1,3) a two-element view starting at offset 1.
        int length = toIndex - fromIndex;
        if (length == this.size()) {
            return this;
        }
        if (length == 0) {
            return EmptyImmutableList.INSTANCE;
        }
        return new ImmutableSubList(this, fromIndex, length);
    }
}
