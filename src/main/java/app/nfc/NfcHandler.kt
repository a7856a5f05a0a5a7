package app.nfc

import android.content.Context
import android.util.Log
import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType
import com.assaabloy.mobilekeys.api.hce.HceConnectionCallback
import com.assaabloy.mobilekeys.api.hce.HceConnectionListener
import com.selbevia.origo.api.OrigoReaderConnectionInfoType

/**
 * Listens to the NFC sessions of the mobile-keys SDK and hands what a reader answered on to its owner.
 */
class NfcHandler(context: Context) : HceConnectionListener {

    /**
     * Made with the handler, so the context it gets is fixed for the handler's life.
     */
    val connectionCallback = HceConnectionCallback(context)
    /**
     * While null, reader info is dropped without notice; set it before sessions start.
     */
    var owner: NfcCallback? = null

    override fun onHceSessionOpened() {
        Log.i(TAG, "onHceSessionOpened")
    }

    override fun onHceSessionClosed(reason: Int) {
        // reason is logged as the raw code the SDK gives.
        Log.i(TAG, "onHceSessionClosed: $reason")
    }

    override fun onHceSessionInfo(info: ReaderConnectionInfoType) {
        owner?.logHceSessionInfo(OrigoReaderConnectionInfoType(info))
    }

    companion object {
        private const val TAG = "NfcHandler"
    }
}
