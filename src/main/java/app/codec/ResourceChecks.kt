/*
 * Runs one Seos resource session: it opens the resource, reads each incoming command, has a
 * handler provider build the reply and writes it back until a read yields null. A
 * SeosResourceException ends the session with an error callback and an optional status dispatch.
 * The resource and provider are registered in a registry that `use` closes on every exit.
 */
package app.codec

import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.SeosResource
import com.assaabloy.mobilekeys.api.SeosResourceException
import com.assaabloy.seos.access.apdu.StatusWord

// Factory function for HandlerProvider
fun createHandlerProvider(
    lorvoTor: MobileKeys,
    callback: SeosCallback,
    responseBody: ResponseInfo
): HandlerProvider {
    return HandlerProvider(lorvoTor, callback, responseBody)
}

fun checkResource(
    lorvoTor: MobileKeys,
    callback: SeosCallback,
    resource: SeosResource,
    responseBody: ResponseInfo
): Boolean {
    // The resource is registered before `open()`, so the registry holds it even when `open()`
    // throws.
    CloseableRegistry().use { registry ->
        registry.register(resource)
        val handlerProvider = registry.register(
            createHandlerProvider(lorvoTor, callback, responseBody)
        )

        // Returns true only after the whole read/write loop finishes; any exception other than
        // SeosResourceException propagates out.
        return try {
            resource.open()

            // Reads commands until the resource yields null, answering each one
            generateSequence { resource.read() }
                .forEach { resource.write(handlerProvider.process(it)) }

            true
        } catch (e: SeosResourceException) {
            callback.onResourceError()
            // Nothing is dispatched when `onStatus` returns null or when the callback has no
            // state.
            callback.onStatus(StatusWord.UNKNOWN)?.let {
                callback.state?.dispatch(it)
            }
            false
        }
    }
}
