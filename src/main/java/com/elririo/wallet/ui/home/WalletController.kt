/*
 * Connects the app to mobile wallets and pushes digitized credentials to them. Construction
 * creates a WalletEventListener and, for each wallet type in a fixed list, connects the matching
 * wallet with that listener. Any failure there is logged and rethrown wrapped in RuntimeException,
 * so construction fails. saveToWallet later sends a token's digitRef through WlWalletProvisioning
 * with type GOOGLE.
 */
package com.elririo.wallet.ui.home

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.elririo.wallet.model.DigitizationToken
import com.wavelynxtech.tapsdk.wallet.WlWalletType
import com.wavelynxtech.tapsdk.wallet.WlWalletProvisioning
import app.wallet.pay.WalletController as GoogleWallet
import app.wallet.pay.SamsungWalletConnection as SamsungWallet

class WalletController( val parentActivity: FragmentActivity, homeViewModel: HomeViewModel, context: Context) {

    /**
     * Assigned at the start of init, before any connectWallet call receives it.
     */
    lateinit var listener: WalletEventListener

    init {
        Log.d("h", " $$$$$$$$$$$$$ init Listener")
        try {
            this.listener = WalletEventListener(parentActivity, homeViewModel, context)
            // Only GOOGLE is listed, so the Samsung branch runs only if SAMSUNG is added here.
            var digitizationType: List<WlWalletType> = listOf(WlWalletType.GOOGLE)

            Log.d("h", " $$$$$$$$$$$$$ Bind to  WlWalletController ")

            digitizationType.forEach {
                when (it) {
                    WlWalletType.SAMSUNG -> {
                        SamsungWallet.instance.connectWallet(parentActivity, listener, true)
                    }

                    WlWalletType.GOOGLE -> {
                        GoogleWallet.instance.connectWallet(parentActivity, listener, false)
                    }

                    else -> {

                    }
                }

            }
        } catch (e: Exception) {
            Log.e("h", "ERROR: init $e Message:${e.message}")
            throw RuntimeException(e)
        }
    }

    fun saveToWallet(digitizationToken: DigitizationToken?) {
        Log.i("h", " $$$$$$$$$$$$$ saveToWallet digitizationToken ==> : $digitizationToken")

        // A null token or an empty digitRef does nothing, and push errors reach the caller as
        // RuntimeException.
        if( digitizationToken != null )
            try {
                if(!digitizationToken.digitRef.isEmpty())
                    digitizationToken.digitRef.let { WlWalletProvisioning.pushCredential(parentActivity, it, WlWalletType.GOOGLE) }
            }
            catch ( e: Exception ){
                Log.e("h", "ERROR: saveToWallet $e Message:${e.message}")
                throw java.lang.RuntimeException(e)
            }
    }
}
