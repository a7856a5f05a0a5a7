package app.codec

// Holds the lazily created event handler.
object ReporterHolder {
    private val handler by lazy(ConstantsHolder.reporterFactory)

    fun getInstance(): EventHandler = handler
}
