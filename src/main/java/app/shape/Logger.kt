package app.shape

import android.util.Log

/**
 * Writes debug lines to the Android log under the name of the class that owns it.
 */
class Logger(owner: Any) {
    /**
     * Nested and anonymous owners take their enclosing class's name; anonymous ones have none of
     * their own.
     */
    private val tag: String = owner.javaClass.let { it.enclosingClass ?: it }.simpleName

    fun debug(message: String) {
        Log.d(tag, message)
    }
}
