/*
 * binds to the samsung pay app's mifare 2go wallet service and keeps the resulting binder as one
 * shared wallet handle. connectWallet stores the listener, requests the permission if it is
 * missing, and otherwise binds with this singleton as the ServiceConnection. the system then calls
 * onServiceConnected or onServiceDisconnected, which update the shared service field and notify
 * the listener. listener and service live in the companion, so every caller sees the same state,
 * and a later connectWallet replaces the earlier listener.
 */
package app.wallet.pay

import android.app.Activity
import android.content.ComponentName
import android.content.Context.BIND_AUTO_CREATE
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.IBinder
import app.shape.Logger
import app.wallet.aidl.M2goWallet
import app.wallet.aidl.M2goWalletListenerStub
import app.wallet.aidl.M2goWalletProxy
import wallet.WalletListener
import com.wavelynxtech.tapsdk.wallet.WlWalletErrorReason
import com.wavelynxtech.tapsdk.wallet.WlWalletType

/**
 * class to communicate with the samsung wallet service.
 * this class is a singleton.
 */
class SamsungWalletConnection private constructor() : M2goWalletListenerStub(), ServiceConnection {

    companion object {
        /**
         * this one object is the connection passed to bindService, so all binding callbacks arrive
         * here.
         */
        val instance = SamsungWalletConnection()
        private val logger = Logger(instance)
        private const val samsungWalletServicePackage = "com.samsung.android.spay"
        private const val MIFARE_2GO_PERMISSION = "com.nxp.mifare2go.aidl.permission"
        private const val ACTION_M2GO_WALLET_SERVICE = "com.nxp.mifare2go.aidl.intentaction"
        private const val requestCode = 69420
        /**
         * replaced on each connectWallet call, so only the latest caller receives callbacks.
         */
        var listener: WalletListener? = null
        /**
         * null until onServiceConnected runs with a non-null binder, and reset to null on
         * disconnect.
         */
        var service: M2goWallet? = null

        private fun reportUnavailable() {
            listener?.onError(
                WlWalletErrorReason.CANNOT_CONNECT_SAMSUNG,
                "samsung pay unavailable. install or upgrade samsung pay app.",
                WlWalletType.SAMSUNG
            )
        }
    }

    /**
     * binds to the samsung wallet service, requesting the mifare 2go permission first
     * if it has not been granted yet.
     * the listener is notified asynchronously once the service connects or disconnects;
     * if the service refuses the binding, an error is reported to the listener.
     */
    fun connectWallet(parentActivity: Activity, listener: WalletListener, allowFallback: Boolean) {
        SamsungWalletConnection.listener = listener
        // when the permission is missing, the request is fired and the result is false, so this
        // call does not bind; binding needs a later connectWallet call once the permission is
        // granted.
        val permissionSatisfied = parentActivity.let {
            it.checkSelfPermission(MIFARE_2GO_PERMISSION) == PackageManager.PERMISSION_GRANTED
                    || run {
                it.requestPermissions(arrayOf(MIFARE_2GO_PERMISSION), requestCode)
                false
            }
        }
        if (permissionSatisfied) {
            val serviceIntent = Intent(M2goWallet::class.java.name)
            serviceIntent.action = ACTION_M2GO_WALLET_SERVICE
            serviceIntent.setPackage(samsungWalletServicePackage)
            val context = parentActivity.applicationContext
            // accepted is null only when the application context is null, and that case is not
            // reported as unavailable.
            val accepted = context?.bindService(serviceIntent, instance, BIND_AUTO_CREATE)
            // false means the system would not bind, for example when no matching service is
            // installed.
            if (accepted == false) {
                reportUnavailable()
            }
        }
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
        service = if (binder == null) null else {
            // a local interface comes back only when the service runs in this process; otherwise
            // the binder is wrapped in a proxy that forwards calls across processes.
            val intf = binder.queryLocalInterface("com.nxp.mifare2go.aidl.IM2GOWallet")
            if (intf != null && intf is M2goWallet) {
                intf
            } else {
                M2goWalletProxy(binder)
            }
        }
        listener?.onWalletReady(WlWalletType.SAMSUNG)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // callers reading service afterwards see no wallet handle until the next connection.
        service = null
        listener?.onWalletReady(WlWalletType.SAMSUNG)
    }
}
