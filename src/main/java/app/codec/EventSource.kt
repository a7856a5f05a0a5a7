package app.codec

/**
 * A statistics event of the mobile-keys SDK: its type, its properties ([extras]) and its metrics ([defaults]).
 */
interface EventSource {
    val extras: Map<String, Any>

    fun getConfig(): ConfigSource.Holder

    val defaults: Map<String, Number>

    fun details(): Details = Details(this)

    /** A one-line description of an event, for the log. */
    class Details(private val source: EventSource) {
        // Reads the type, extras and defaults at call time, so the text reflects the source's
        // current state.
        fun describe(): String =
            source.getConfig().getSourceName() + " " + source.extras + " " + source.defaults
    }

    /** The type of an event that is reported by its name alone. */
    open class Event(name: String) : ConfigSource.Holder(name)

    /** Event types whose name is made from a message. */
    open class ErrorType(name: String) : Event(name) {
        companion object {
            @JvmField
            val sdkError = ErrorType("sdk_error")

            @JvmField
            val outOfRange = ErrorType("ake_step_out_of_range")

            /**
             * Each call makes a new ErrorType whose name is the message itself; instances are not
             * cached.
             */
            @JvmStatic
            fun fromMessage(message: String) = ErrorType(message)
        }
    }

    /** The type of the protocol status event. */
    object Source : ConfigSource.Holder("protocol_status")

    /**
     * Shared Holder instances, so every event of one of these types reuses a single object.
     */
    object Names {
        @JvmField
        val internalName = ConfigSource.Holder("personalize_result")

        @JvmField
        val responseName = ConfigSource.Holder("response_error")

        @JvmField
        val validationName = ConfigSource.Holder("validation_failed")
    }
}

/** The type of an event, as the statistics translator reads it. */
val EventSource.config: ConfigSource.Holder
    get() = getConfig()
