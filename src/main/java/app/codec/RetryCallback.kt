package app.codec

/** Told by [BaseAdvertiser] when advertising failed, so that it is tried again. */
fun interface RetryCallback {
    /**
     * Takes no arguments, so the reason for the failure is not passed on.
     */
    fun onAdvertisingFailed()
}
