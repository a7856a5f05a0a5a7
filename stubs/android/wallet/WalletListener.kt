package wallet

import com.wavelynxtech.tapsdk.wallet.WlWalletErrorReason
import com.wavelynxtech.tapsdk.wallet.WlWalletType

/**
 * Stands in for the WaveLynx tap SDK's wallet listener (the SDK is not served): what the SDK's wallet connections
 * report to the app. Kotlin, so that the SDK's copies can call it with named arguments.
 */
interface WalletListener {
    fun onWalletReady(walletType: WlWalletType)

    fun onProvisioningReady(walletType: WlWalletType, linkingToken: String?)

    fun onError(error: WlWalletErrorReason, message: String, walletType: WlWalletType)

    fun onEligibilityResult(eligible: Boolean, walletType: WlWalletType)
}
