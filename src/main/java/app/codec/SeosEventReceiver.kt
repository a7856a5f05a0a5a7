/*
 * Receives events from the shared EventRegistry and forwards each one to the stored listener
 * through either the HCE or the network connection callback, chosen by the provider's mode.
 * `registerReceiver` stores the listener and then subscribes for `listenerClass`.
 * `unregisterReceiver` clears it and then unsubscribes, so events that arrive without a listener
 * are dropped.
 */
package app.codec

import android.content.Context

import com.elririo.wallet.ui.login.KeyParameterParser
import com.assaabloy.mobilekeys.api.EventReceiver
import com.assaabloy.mobilekeys.api.hce.HceConnectionCallback
import com.assaabloy.mobilekeys.api.hce.HceConnectionListener
import com.assaabloy.mobilekeys.api.network.NetworkConnectionCallback
import com.assaabloy.mobilekeys.api.network.NetworkConnectionListener

open class SeosEventReceiver<ListenerType>(
    context: Context,
    private val listenerClass: Class<*>,
    private val listenerProvider: ListenerProvider<ListenerType>
) : EventReceiver {

    /**
     * The registry is looked up with the application context, and the receiver keeps no reference
     * to the context it was given.
     */
    private val eventRegistry: EventRegistry = EventRegistry.getInstance(context.applicationContext)
    private var listener: ListenerType? = null

    override fun onEvent(event: Any) {
        listener?.let { listener ->
            // Mode 2 forwards to an HCE listener, any other mode to a network listener
            when ((listenerProvider as KeyParameterParser).mode) {
                // The provider must be a KeyParameterParser, and the listener must implement the
                // interface for its mode; otherwise the casts throw ClassCastException.
                2 -> HceConnectionCallback.a(
                    listener as HceConnectionListener, event
                )

                else -> NetworkConnectionCallback.a(
                    listener as NetworkConnectionListener, event
                )
            }
        }
    }

    open fun registerReceiver(listener: ListenerType) {
        // The listener is set before subscribing, so an event delivered right after registration
        // finds it.
        this.listener = listener
        eventRegistry.register(this, listenerClass)
    }

    open fun unregisterReceiver() {
        // The listener is cleared before unsubscribing, so events that arrive during
        // unsubscription are ignored.
        listener = null
        eventRegistry.unregister(this, listenerClass)
    }

    interface ListenerProvider<T>
}
