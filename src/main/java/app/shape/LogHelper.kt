package app.shape

import android.util.Log

/**
 * Writes the wallet service's callbacks to the Android log.
 */
object LogHelper {
    private const val TAG = "WalletListener"

    @JvmStatic
    fun log(message: String) {
        // Debug level, so every message goes under the WalletListener tag.
        Log.d(TAG, message)
    }
}
