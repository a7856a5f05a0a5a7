/*
 * Serves an immutable string list straight from a backing array without copying it.
 */
package location.internal

/** The ImmutableStringList over the first length items of an array. */
class ArrayImmutableList(private val length: Int, private val items: Array<Any?>) : ImmutableStringList() {

    override val size: Int
        get() = length

    override fun get(index: Int): String {
        // The bound is length, not the array's size, so slots past length stay unreachable.
        kotlinx.coroutines.IndexChecks.checkElementIndex(index, length)
        return items[index] as String
    }

    override fun copyInto(array: Array<Any?>): Int {
        // The target array needs room for length entries, or arraycopy throws.
        System.arraycopy(items, 0, array, 0, length)
        return length
    }

    companion object {
        @JvmField
        val EMPTY: ImmutableStringList = ArrayImmutableList(0, arrayOfNulls(0))
    }
}
