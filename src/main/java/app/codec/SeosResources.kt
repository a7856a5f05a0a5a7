package app.codec

import com.assaabloy.mobilekeys.api.MobileKeys
import java.io.Closeable

/** The server's answer that a Seos resource check works on. */
class ResponseInfo(private val body: String?) {
    fun body(): String? = body
}

/** An event of a Seos resource check. */
class CallbackEvent(val name: String)

/** Holds the last state a Seos callback was given. */
class CallbackState {
    /**
     * Volatile, so a state dispatched on one thread is seen by readers on other threads.
     */
    @Volatile
    var last: Any? = null
        private set

    fun dispatch(state: Any) {
        last = state
    }
}

/**
 * Answers the APDU commands of a Seos resource ([checkResource]). The answers come from the SDK's Seos
 * credential, which is proprietary: this stand-in of the SDK has none, so [process] fails.
 */
class HandlerProvider(
    private val lorvoTor: MobileKeys,
    private val callback: SeosCallback,
    private val response: ResponseInfo,
) : Closeable {
    private var closed = false

    fun process(command: ByteArray): ByteArray {
        // After close every call fails with IllegalStateException. Before close it throws
        // UnsupportedOperationException.
        check(!closed) { "handler closed" }
        throw UnsupportedOperationException("no Seos credential to answer the command (the SDK's Seos applets are proprietary)")
    }

    override fun close() {
        closed = true
    }

    companion object {
        @JvmStatic
        fun resolve(provider: HandlerProvider): HandlerProvider = provider
    }
}

/** A session of the key service with a Seos handler ([KeysSessionSupplier]). */
class KeysSession(private val lorvoTor: MobileKeys, private val handler: HandlerProvider) {
    /**
     * Only start sets this, and nothing here resets it.
     */
    var started = false
        private set

    fun start() {
        started = true
    }
}
