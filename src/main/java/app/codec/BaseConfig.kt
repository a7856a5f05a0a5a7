/*
 * Wraps a config holder and extra key-value pairs as a ConfigSource whose defaults are empty
 * unless a subclass overrides them.
 */
package app.codec

open class BaseConfig(private val config: ConfigSource.Holder, vararg pairs: Pair<String, Any>) :
    ConfigSource {
    override val extras: Map<String, Any>

    init {
        // If a key repeats, toMap keeps the last value.
        extras = pairs.toMap()
    }

    override fun getConfig(): ConfigSource.Holder {
        return config
    }

    override val defaults: Map<String, Number>
        get() = emptyMap()

    /** The properties given as one array of pairs. */
    @Suppress("UNCHECKED_CAST")
    constructor(name: ConfigSource.Holder, config: Array<out Any>) :
        this(name, *config.map { it as Pair<String, Any> }.toTypedArray())
}
