/*
 * Usable as a (Throwable) -> Unit callback, where each call reports a failure to EventStore
 * without inspecting the throwable.
 */
package app.codec

object FailureHandler : (Throwable) -> Unit {
  override fun invoke(error: Throwable) = handleFailure(error)

  fun handleFailure(e : Throwable) {
    EventStore.reportFailure()
  }

}
