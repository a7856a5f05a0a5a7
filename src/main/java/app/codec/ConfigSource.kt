package app.codec

/**
 * A statistics event built from a type and properties ([BaseConfig]); its type is a [Holder].
 */
interface ConfigSource : EventSource {

    /** The type of a statistics event, sent as the event's name. */
    open class Holder(private val name: String) {
        /**
         * getSourceName, eventName, get and toString all return the same name.
         */
        fun getSourceName(): String = name

        fun eventName(): String = name

        fun get(): String = name

        override fun toString(): String = name

        companion object {
            /**
             * Holder does not override equals, so two Holders with one name are unequal; compare
             * by name.
             */
            @JvmField
            val DISABLED = Holder("disabled")

            @JvmField
            val ENABLED = Holder("enabled")
        }
    }

    /**
     * Shared instances, one for each event type named here.
     */
    object Keys {
        @JvmField
        val API_TYPE = Holder("api_error")

        @JvmField
        val CODED_TYPE = Holder("poll_result")

        @JvmField
        val LIST_TYPE = Holder("names")
    }

    object Kind {
        @JvmField
        val DEFAULT = Holder("timed_event")
    }

    /** The type of a setting event. */
    object Default : Holder("setting")
}
