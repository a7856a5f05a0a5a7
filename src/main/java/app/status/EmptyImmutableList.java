/*
 * A list of size zero shared through one instance; the private constructor stops any other
 * instance being made.
 */
package app.status;

import kotlinx.coroutines.IndexChecks;

/** The one empty ImmutableList. */
public final class EmptyImmutableList extends ImmutableList {
    public static final EmptyImmutableList INSTANCE = new EmptyImmutableList();

    private EmptyImmutableList() {
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, 0);
        // This throw makes get fail for every index, whatever the check above does.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int size() {
        return 0;
    }
}
