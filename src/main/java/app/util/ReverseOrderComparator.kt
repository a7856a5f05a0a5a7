/*
 * Orders values by swapping the compareTo arguments, and reversed returns NaturalOrderComparator.
 */
package app.util

import java.util.Comparator

object ReverseOrderComparator : Comparator<Comparable<Any?>> {

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrderComparator
    }

}
