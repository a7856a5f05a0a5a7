package app.strings

/**
 * String helpers of the Kotlin standard library under the names their callers use.
 */
object MessageBuilder {
    /** Equal ignoring case, as BLE addresses are compared. */
    @JvmStatic
    fun matches(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)

    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}
