package app.codec

/** A legacy key met by a migration step, and what the step does with it. */
class KeyItem(val name: String, val status: Status) {
    enum class Status {
        ADD,
        SKIP,
        FAIL
    }
}

/** Names of [KeyItem]s in the migration events and messages. */
object KeyItemNames {
    /**
     * Returns the name as given, with no formatting applied.
     */
    @JvmStatic
    fun nameOf(item: KeyItem): String = item.name
}
