/*
 * Answers size, membership, iteration and copying from arrays fixed at construction: elements
 * holds the members in positions 0 to size, and table is probed only by contains.
 */
package app.status;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

/**
 * The ImmutableSet that ImmutableSet.construct builds: the elements in first-seen order and a hash table of them,
 * probed linearly from the spread hash as construct placed them.
 */
public final class RegularImmutableSet extends ImmutableSet {
    /**
     * The empty set's table is one null slot with mask 0, so every lookup reads table[0], finds
     * null and returns false.
     */
    public static final RegularImmutableSet EMPTY = new RegularImmutableSet(0, 0, 0, EMPTY_ARRAY, new Object[1]);

    public final int hash;
    public final int mask;
    public final int size;
    public final Object[] elements;
    public final Object[] table;

    public RegularImmutableSet(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.hash = hash;
        this.mask = mask;
        this.size = size;
        this.elements = elements;
        this.table = table;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean contains(Object o) {
        // Null is never a member, and it is turned away before hashCode would be called on it.
        if (o == null) {
            return false;
        }
        // The hash is spread by multiplying, rotating left by 15 and multiplying again, truncated
        // to int; only the bits under mask pick the slot, so slot++ may overflow harmlessly.
        int slot = (int) (Integer.rotateLeft((int) (o.hashCode() * -862048943L), 15) * 461845907L);
        // The loop ends only on a match or a null slot, so the table must always keep at least one
        // slot empty.
        while (true) {
            Object candidate = table[slot & mask];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(o)) {
                return true;
            }
            slot++;
        }
    }

    @Override
    public Iterator iterator() {
        return Collections.unmodifiableList(Arrays.asList(elements).subList(0, size)).iterator();
    }

    @Override
    int copyInto(Object[] dst) {
        System.arraycopy(elements, 0, dst, 0, size);
        return size;
    }

    @Override
    public Object[] internalArray() {
        return elements;
    }

    @Override
    int startOffset() {
        return 0;
    }

    @Override
    int endOffset() {
        return size;
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
