/*
 * relays google wallet outcomes from the eventbus to one shared listener. the companion's init
 * registers the singleton with the default bus on first access, so results posted earlier never
 * reach it. connectWallet just stores the listener and reports google ready at once; results then
 * arrive through onGoogleWalletResult.
 */
package app.wallet.pay

import android.app.Activity
import app.shape.Logger
import wallet.WalletListener
import com.wavelynxtech.tapsdk.wallet.WlWalletStatus
import com.wavelynxtech.tapsdk.wallet.WlWalletType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * forwards google wallet results received on the event bus to the listener.
 */
class WalletController private constructor() {

  companion object {
    val instance = WalletController()
    private val logger = Logger(instance)
    var listener: WalletListener? = null
    init {
        EventBus.getDefault().register(instance)
    }
  }

  fun connectWallet(parentActivity: Activity, listener: WalletListener, allowFallback: Boolean){
    WalletController.listener = listener;
    listener.onWalletReady(WlWalletType.GOOGLE);
  }

  @Suppress("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onGoogleWalletResult(result: WalletResult) {
    logger.debug("google wallet result: ${result.status}")
    when (result.status) {
      WlWalletStatus.SUCCESS -> listener?.onProvisioningReady(WlWalletType.GOOGLE, result.provisioningBlob)
      else -> listener?.onError(result.reason, result.message, WlWalletType.GOOGLE)
    }
  }
}
