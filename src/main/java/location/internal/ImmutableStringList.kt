/*
 * Abstract read-only list of strings, where subclasses supply size and get and everything else is
 * built on indexed access. Every mutating method throws UnsupportedOperationException. Searching,
 * equality, hashing and iteration all walk get(i), and subList returns this, the shared empty
 * list, or an ImmutableSubList view.
 */
package location.internal

import java.util.RandomAccess

abstract class ImmutableStringList : AbstractImmutableCollection(),
    MutableList<String>, RandomAccess {

    final override fun add(index: Int, element: String) {
        throw UnsupportedOperationException()
    }

    final override fun addAll(index: Int, elements: Collection<String>): Boolean {
        throw UnsupportedOperationException()
    }

    /**
     * Copies elements into array from index 0 and returns the count, so array must hold at least
     * size slots.
     */
    override fun copyInto(array: Array<Any?>): Int {
        val size: Int = size
        for (i in 0 until size) {
            array[i] = get(i)
        }
        return size
    }

    final override fun contains(element: String): Boolean {
        return indexOf(element) >= 0
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is List<*>) {
            return false
        }
        val size: Int = size
        if (size != other.size) {
            return false
        }
        // RandomAccess lists are compared index by index. Other lists are walked in step: the loop
        // returns true only when both iterators run out together, and a mismatch or a shorter
        // other list yields false.
        return if (other is RandomAccess) {
            var i = 0
            while (i < size) {
                if (get(i) != other[i]) {
                    return false
                }
                i++
            }
            true
        } else {
            val itr = listIterator(0)
            val itr2 = other.iterator()
            do {
                if (!itr.hasNext()) {
                    return !itr2.hasNext()
                }
            } while (itr2.hasNext() && itr.next() == itr2.next())
            false
        }
    }

    final override fun hashCode(): Int {
        // Uses the java.util.List hash formula, so the result matches any List with the same
        // elements: ["a"] gives 31*1 + 97 = 128.
        var hashCode = 1
        val size: Int = size
        for (i in 0 until size) {
            hashCode = hashCode * 31 + get(i).hashCode()
        }
        return hashCode
    }

    final override fun indexOf(element: String): Int {
        // Element is non-null for Kotlin callers, but a null passed from Java returns -1 here
        // instead of being compared.
        if (element == null) {
            return -1
        }
        val size: Int = size
        for (i in 0 until size) {
            if (element == get(i)) {
                return i
            }
        }
        return -1
    }

    final override operator fun iterator(): MutableIterator<String> {
        return listIterator(0)
    }

    final override fun lastIndexOf(element: String): Int {
        if (element == null) {
            return -1
        }
        // Scans from the end, so for ["a","b","a"] this returns 2 while indexOf returns 0.
        for (i in size - 1 downTo 0) {
            if (element == get(i)) {
                return i
            }
        }
        return -1
    }

    final override fun listIterator(): MutableListIterator<String> {
        return listIterator(0)
    }

    final override fun listIterator(index: Int): ImmutableListIterator {
        val size: Int = size
        // index may equal size, which places the cursor after the last element; -1 or size+1
        // throw.
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(kotlinx.coroutines.o_2.badPositionIndexMessage(index, "index", size))
        }
        // Every empty list shares EMPTY_ITERATOR, whatever its concrete type.
        return if (isEmpty()) {
            EMPTY_ITERATOR
        } else ImmutableListIterator(this, index)
    }

    final override fun removeAt(index: Int): String {
        throw UnsupportedOperationException()
    }

    final override fun set(index: Int, element: String): String {
        throw UnsupportedOperationException()
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableStringList {
        kotlinx.coroutines.o_2.checkPositionIndexes(fromIndex, toIndex, size)
        val length: Int = toIndex - fromIndex
        // Examples with size 5: subList(0,5) returns this, subList(2,2) returns EMPTY, and
        // subList(1,3) returns a 2-element view starting at offset 1.
        return if (length == size) {
            this
        } else if (length == 0) {
            ArrayImmutableList.EMPTY
        } else {
            ImmutableSubList(this,
                fromIndex, length)
        }
    }

    companion object {
        @JvmField
        val EMPTY_ITERATOR: ImmutableListIterator = ImmutableListIterator(ArrayImmutableList.EMPTY, 0)
    }

}
