/*
 * Window of length elements of a parent list starting at offset, reading through the parent
 * without copying.
 */
package app.status;

import kotlinx.coroutines.IndexChecks;

public final class ImmutableSubList extends ImmutableList {
    public final ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableList parent, int start, int length) {
        this.parent = parent;
        this.offset = start;
        this.length = length;
    }

    /**
     * @see #internalArray()
     */
    @Override
    public final int endOffset() {
        // Offsets add to the parent's own start, so a view over a view still addresses the right
        // slice of the shared array; e.g. parent start 2, offset 3, length 4 gives slice 5 to 9.
        return parent.startOffset() + offset + length;
    }

    /**
     * @see #internalArray()
     */
    @Override
    public final int startOffset() {
        return parent.startOffset() + offset;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, length);
        return parent.get(index + this.offset);
    }

    @Override
    public final Object[] internalArray() {
        return parent.internalArray();
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex,toIndex,length);
        // Delegates to the parent with shifted bounds: offset 3 with subList(1,2) becomes
        // parent.subList(4,5).
        return parent.subList(fromIndex+offset,toIndex+offset);
    }
}
