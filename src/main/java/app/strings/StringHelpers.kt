package app.strings

/** String helpers, each handing on to the Kotlin call of that name. */
object StringHelpers {
    /** Equal ignoring case, as BLE addresses are compared. */
    @JvmStatic
    fun matches(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)

    /**
     * Replaces every occurrence, not just the first, and matching is case-sensitive.
     */
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}
