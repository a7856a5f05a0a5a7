package app.codec

object FailureHandler : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) = handleFailure(p1)

  fun handleFailure(e : Throwable) {
    EventStore.reportFailure()
  }

}
