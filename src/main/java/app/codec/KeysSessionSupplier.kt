/*
 * Each invocation builds a new KeysSession from the MobileKeys instance and the resolved handler,
 * then starts it before returning it.
 */
package app.codec

import com.assaabloy.mobilekeys.api.MobileKeys

class KeysSessionSupplier(
    val handlerProvider: HandlerProvider,
    val lorvoTor: MobileKeys,
) : () -> KeysSession {
    override fun invoke(): KeysSession {
        val keysSession = KeysSession(lorvoTor, HandlerProvider.resolve(handlerProvider))
        keysSession.start()
        return keysSession
    }
}
