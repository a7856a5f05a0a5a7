package app.aead

import java.util.logging.Logger

/**
 * The logger of Tink's AeadWrapper, which keeps it private.
 */
object AeadWrapper {
    /**
     * Named after this object's class, so records appear under app.aead.AeadWrapper.
     */
    @JvmField
    val logger: Logger = Logger.getLogger(AeadWrapper::class.java.name)
}
