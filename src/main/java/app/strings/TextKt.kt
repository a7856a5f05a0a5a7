package app.strings

/**
 * Returns the first [n] characters of this string, or the whole string if it is shorter.
 */
fun String.take(n: Int): String {

    // A negative count is rejected here; the upper bound is clamped, so for "abc" take(5) gives
    // "abc".
    require(n >= 0) { "Requested character count $n is less than zero." }
    return substring(0, n.coerceAtMost(length))
}
