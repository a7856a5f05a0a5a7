/*
 * carries one google wallet outcome over the event bus to WalletController; provisioningBlob may
 * be null.
 */
package app.wallet.pay

import com.wavelynxtech.tapsdk.wallet.WlWalletErrorReason
import com.wavelynxtech.tapsdk.wallet.WlWalletStatus

/**
 * google wallet result type.
 */
data class WalletResult(
  val status: WlWalletStatus,
  val reason: WlWalletErrorReason,
  val provisioningBlob: String?,
  val message: String) {

  /**
   * the returned text shows the provisioning blob in full.
   */
  override fun toString(): String =
    "GoogleWalletResult(status=$status, reason=$reason, provisioningBlob=$provisioningBlob, message=$message)"
}
