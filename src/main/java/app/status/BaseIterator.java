package app.status;

import java.util.Iterator;

/** An iterator over an immutable collection: it removes nothing. */
public abstract class BaseIterator implements Iterator {
    @Override
    public final void remove() {
        // Always throws, so iterating can never change the collection.
        throw new UnsupportedOperationException();
    }
}
