package location.internal

/** The ConstantsHolder over the first length items of an array. */
class ListConstants(private val length: Int, private val items: Array<Any?>) : ConstantsHolder() {

    override val size: Int
        get() = length

    override fun get(index: Int): String {
        kotlinx.coroutines.IndexChecks.checkElementIndex(index, length)
        return items[index] as String
    }

    override fun copyInto(array: Array<Any?>): Int {
        System.arraycopy(items, 0, array, 0, length)
        return length
    }

    companion object {
        @JvmField
        val EMPTY: ConstantsHolder = ListConstants(0, arrayOfNulls(0))
    }
}
