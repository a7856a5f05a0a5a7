package app.codec

import android.content.Intent

/** Times the SDK's intents: stamped when sent, reported when answered ([KeyEventReporter]). */
interface EventHandler {
    /**
     * Called with the outgoing intent before it is sent, so the stamp can be added to it.
     */
    fun onDispatch(status: String, out: Intent)

    fun onRequest(status: String)

    /**
     * The incoming intent may be null; implementations must handle that case.
     */
    fun onReceive(status: String, incoming: Intent?)
}
