/*
 * Cursor over an ImmutableList whose element reads go straight to the list's get() at the
 * requested index.
 */
package app.status;

public final class ImmutableListIterator extends IndexedIterator {
    public final ImmutableList list;

    public ImmutableListIterator(ImmutableList list, int index) {
        super(list.size(), index);
        this.list = list;
    }

    @Override
    public final Object elementAt(int index) {
        return this.list.get(index);
    }
}
