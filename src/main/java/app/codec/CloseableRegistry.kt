package app.codec

import java.io.Closeable

/**
 * Closes every registered [Closeable] in LIFO order. A throw from any
 * `close()` does not abort the loop. After iterating, the first non-null
 * throwable is rethrown (subsequent throwables are dropped).
 */
class CloseableRegistry : Closeable {
  private val closeables = mutableListOf<Closeable>()

  fun <T : Closeable> register(closeable: T): T {
    closeables += closeable
    return closeable
  }

  override fun close() {
    var suppressed: Throwable? = null
    closeables.asReversed().forEach { closeable ->
      try {
        closeable.close()
      } catch (t: Throwable) {
        if (suppressed == null) suppressed = t
      }
    }
    suppressed?.let { throw it }
  }
}
