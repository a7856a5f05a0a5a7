package app.lorvotor.callback

import app.lorvotor.MobileKeyService

/**
 * Gives the mobile-keys service; the application provides it.
 */
interface LorvoTorProvider {
    /**
     * May return null, so callers must check before using the service.
     */
    fun getLorvoTor(): MobileKeyService?
}
