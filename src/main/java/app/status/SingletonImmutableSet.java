/*
 * Holds one element and answers every query from it; hashCode equals the element's hash, which is
 * what the Set contract's sum of hashes gives for one member.
 */
package app.status;

import java.util.Collections;
import java.util.Iterator;

/** An ImmutableSet of exactly one element. */
public final class SingletonImmutableSet extends ImmutableSet {
    public final Object element;

    public SingletonImmutableSet(Object element) {
        this.element = element;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean contains(Object o) {
        return element.equals(o);
    }

    @Override
    public Iterator iterator() {
        return Collections.singleton(element).iterator();
    }

    @Override
    int copyInto(Object[] dst) {
        // dst needs room for at least one slot, and only index 0 is written.
        dst[0] = element;
        return 1;
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }
}
