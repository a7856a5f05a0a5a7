package app.nfc

import com.selbevia.origo.api.OrigoReaderConnectionInfoType

/**
 * Told by [NfcHandler] what a reader answered during an NFC session.
 */
interface NfcCallback {
    /**
     * Gets the SDK's info already wrapped as OrigoReaderConnectionInfoType, once for each report.
     */
    fun logHceSessionInfo(reader: OrigoReaderConnectionInfoType)
}
