/*
 * Walks an immutable string list both ways with a cursor that sits between elements; every change
 * operation throws UnsupportedOperationException.
 */
package location.internal

/** The iterator of an ImmutableStringList: it reads the elements by index and changes nothing. */
class ImmutableListIterator(private val list: ImmutableStringList, private var index: Int) : MutableListIterator<String> {
    /**
     * Read once; the list cannot change, so this bound stays valid.
     */
    private val size: Int = list.size

    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        // Reads, then advances: at index 2, next returns element 2 and leaves the cursor at 3, and
        // previous would then return that same element.
        return list[index++]
    }

    override fun nextIndex(): Int = index

    override fun previous(): String {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        return list[--index]
    }

    override fun previousIndex(): Int = index - 1

    override fun add(element: String) = throw UnsupportedOperationException()

    override fun remove() = throw UnsupportedOperationException()

    override fun set(element: String) = throw UnsupportedOperationException()
}
