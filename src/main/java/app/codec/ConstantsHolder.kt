package app.codec

/** Makes the SDK's intent-timing reporter ([ReporterHolder]). */
object ConstantsHolder {
    val reporterFactory: () -> EventHandler = { KeyEventReporter() }
}
