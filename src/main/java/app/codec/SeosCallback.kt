/*
 * Implementers must handle onEvent and supply the properties; by default onStatus returns null and
 * onResourceError does nothing.
 */
package app.codec

import com.assaabloy.seos.access.apdu.StatusWord
import org.slf4j.Logger

interface SeosCallback {
    fun onEvent(event: CallbackEvent?)
    fun onStatus(status: StatusWord): Any? {
        return null
    }
    val message: String?
    val result: Any?
    val payload: Any?
    val state: CallbackState?

    val logger: Logger

    /** Told when the Seos resource failed. */
    fun onResourceError() {}
}
