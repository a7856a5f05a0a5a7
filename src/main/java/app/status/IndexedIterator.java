/*
 * Bidirectional read-only iterator over positions 0 to size-1, where index is a cursor between
 * elements and subclasses only supply elementAt(). next() reads at the cursor and then advances;
 * previous() steps back and then reads, so alternating calls return the same element. add and set
 * always throw UnsupportedOperationException.
 */
package app.status;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import kotlinx.coroutines.IndexChecks;

/**
 * Read-only list iterator over a fixed number of indexed elements.
 */
public abstract class IndexedIterator extends BaseIterator implements ListIterator {
    public final int size;
    public int index;

    public IndexedIterator(int size, int start) {
        // start may equal size, placing the cursor after the last element; e.g. size 3, start 3:
        // hasNext() is false and previous() reads index 2.
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException(IndexChecks.indexOutOfRangeMessage(start, "index", size));
        }
        this.size = size;
        this.index = start;
    }

    /** @see ListIterator#add(Object) */
    public final void addUnsupported(Object e) {
        throw new UnsupportedOperationException();
    }

    /** @see ListIterator#add(Object) */
    @Override
    public final void add(Object e) {
        addUnsupported(e);
        throw null;
    }

    /** @see ListIterator#set(Object) */
    public final void setUnsupported(Object e) {
        throw new UnsupportedOperationException();
    }

    public abstract Object elementAt(int index);

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            return elementAt(index++);
        }
    }

    @Override
    public final int nextIndex() {
        // The index the next call to next() would read.
        return index;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            return elementAt(--index);
        }
    }

    @Override
    public final int previousIndex() {
        // Returns -1 at the start of the range.
        return index - 1;
    }

    @Override
    public final void set(Object e) {
        setUnsupported(e);
        throw null;
    }
}
