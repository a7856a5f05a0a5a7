package app.codec

/** Statistics event of an internal failure of the given kind. */
class ErrorEvent(error: Throwable, kind: Kind) :
    BaseConfig(ConfigSource.Holder(kind.name.lowercase()), "error" to error.toString()) {

    /**
     * The event type is the kind's name in lowercase, for example encrypted_prefs_failure.
     */
    enum class Kind {
        ENCRYPTED_PREFS_FAILURE
    }
}
