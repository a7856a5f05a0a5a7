package app.flow

/**
 * A holder of a current value (kotlinx's StateFlow).
 */
interface ValueSource {
    /**
     * May be null; a read gives whatever the holder has at that moment.
     */
    val value: Any?
}
