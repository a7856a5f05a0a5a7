package app.codec

import com.assaabloy.mobilekeys.api.MobileKeys

class KeysSessionSupplier(
    val handlerSupplier: HandlerProvider,
    val lorvoTor: MobileKeys,
) : () -> KeysSession {
    override fun invoke(): KeysSession {
        val keysSession = KeysSession(lorvoTor, HandlerProvider.resolve(handlerSupplier))
        keysSession.start()
        return keysSession
    }
}
