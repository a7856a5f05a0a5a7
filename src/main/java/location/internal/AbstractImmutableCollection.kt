package location.internal

/** A collection of strings that never changes; a copy of part of a larger list tells so through isPartialView. */
abstract class AbstractImmutableCollection : java.util.AbstractCollection<String>() {

    /** Writes the elements into array from index 0 and returns their count. */
    abstract fun copyInto(array: Array<Any?>): Int

    /**
     * This is false by default. Only copies of part of a larger list return true.
     */
    open fun isPartialView(): Boolean = false
}
