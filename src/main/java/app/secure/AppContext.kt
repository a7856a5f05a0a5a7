package app.secure

import android.content.SharedPreferences
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The SDK's hold on the app: its preferences and the editor it writes them with, and its logger. The counters are
 * flow-check counters (their readers test them for even or odd).
 */
class AppContext(private val preferences: SharedPreferences) {
    @JvmField
    var editor: SharedPreferences.Editor? = null

    /**
     * preference and preferences return the same object.
     */
    fun preference(): SharedPreferences = preferences

    /** The same preferences, under the name KeyEnvironment uses. */
    fun preferences(): SharedPreferences = preferences

    companion object {
        /**
         * Starts at 1 (odd) while flowState starts at 0 (even); the readers test only parity, so
         * the two starting values differ on purpose.
         */
        @JvmField
        var flowSeed = 1

        @JvmField
        var flowState = 0

        /**
         * Must be assigned before any use; reading it earlier throws, which ensureInstance checks
         * up front.
         */
        @JvmStatic
        lateinit var instance: AppContext

        /** Fails unless the SDK has been given its context. */
        @JvmStatic
        fun ensureInstance() {
            // Throws IllegalStateException with this message.
            check(this::instance.isInitialized) { "the SDK context is not set up" }
        }

        /** The counters under the names KeyEnvironment uses. */
        var stateFlag: Int
            get() = flowState
            set(value) {
                flowState = value
            }

        var stateIndex: Int
            get() = flowSeed
            set(value) {
                flowSeed = value
            }

        @JvmStatic
        fun logger(): Logger = LoggerFactory.getLogger(AppContext::class.java)
    }
}
