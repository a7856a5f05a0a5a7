/*
 * Receives wallet callbacks over Binder under a fixed interface descriptor and forwards the
 * results to the listener held by SamsungWalletConnection. onTransact dispatches on the
 * transaction code. Each branch checks the interface token, reads its string arguments in the
 * order the caller wrote them, reports to the listener or service, and writes a success reply.
 */
package app.wallet.aidl

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import app.shape.LogHelper
import app.wallet.pay.SamsungWalletConnection
import app.wallet.pay.WalletBlob
import com.wavelynxtech.tapsdk.wallet.WlWalletErrorReason
import com.wavelynxtech.tapsdk.wallet.WlWalletType

abstract class M2goWalletListenerStub() : Binder(), IInterface {

	init {
		// Registers this object for the descriptor, so an in-process queryLocalInterface lookup
		// returns it directly.
		attachInterface(this, "com.nxp.mifare2go.aidl.IM2GOWalletListener")
	}

	final override fun asBinder(): IBinder = this

	final override fun onTransact(
		code: Int,
		data: Parcel,
		reply: Parcel?,
		flags: Int,
	): Boolean = when (code) {
		1 -> {
			data.enforceInterface("com.nxp.mifare2go.aidl.IM2GOWalletListener")
			// The argument is consumed but not used, and only the success reply follows.
			data.readString()
			reply!!.writeNoException()
			true
		}

		2 -> {
			data.enforceInterface("com.nxp.mifare2go.aidl.IM2GOWalletListener")
			reply!!.writeNoException()
			true
		}

		3 -> {
			data.enforceInterface("com.nxp.mifare2go.aidl.IM2GOWalletListener")
			val linkingToken = data.readString()
			// the token itself is kept out of the log
			val message = "NXP onGetLinkingTokenCallback: ${if (linkingToken == null) null else "<redacted>"}"
			LogHelper.log(message)
			if (linkingToken != null) {
				// A null token forwards nothing, though the caller still gets a success reply.
				val blob = WalletBlob(
					type = WlWalletType.SAMSUNG,
					linkingToken = linkingToken
				)
				SamsungWalletConnection.listener?.onProvisioningReady(
					walletType = blob.type,
					linkingToken = blob.toBase64()
				)
			}
			reply!!.writeNoException()
			true
		}

		4 -> {
			data.enforceInterface("com.nxp.mifare2go.aidl.IM2GOWalletListener")
			// Reads the code and then the message, so the reads must follow the caller's write
			// order.
			val errorCode = data.readString()
			val errorMessage = data.readString()
			SamsungWalletConnection.listener?.onError(
				error = WlWalletErrorReason.MISC_ERR_SAMSUNG,
				message = "samsung pay error code $errorCode: $errorMessage",
				walletType = WlWalletType.SAMSUNG,
			)
			reply!!.writeNoException()
			true
		}

		5 -> {
			data.enforceInterface("com.nxp.mifare2go.aidl.IM2GOWalletListener")
			val resultCode = data.readString()
			val resultDetail = data.readString()
			val message = "NXP onDeviceCheckEligibility: $resultCode $resultDetail"
			LogHelper.log(message)
			// Only the result code "0000" moves on to a user eligibility check, and that check
			// needs this stub to be a SamsungWalletConnection. With no service connected, no
			// result reaches the listener.
			if (resultCode != null && resultCode == "0000") {
				val walletService = SamsungWalletConnection.service
				if (walletService != null) {
					walletService.checkEligibilityUser("SP_WAVELYNX", this as SamsungWalletConnection)
				}
			} else {
				SamsungWalletConnection.listener?.onEligibilityResult(
					eligible = false,
					walletType = WlWalletType.SAMSUNG
				)
			}
			reply!!.writeNoException()
			true
		}

		6 -> {
			data.enforceInterface("com.nxp.mifare2go.aidl.IM2GOWalletListener")
			val resultCode = data.readString()
			val resultDetail = data.readString()
			val message = "NXP onUserCheckEligibility: $resultCode $resultDetail"
			LogHelper.log(message)
			// Unlike code 5, both outcomes end with an eligibility result for the listener.
			if (resultCode != null && "0000" == resultCode) {
				SamsungWalletConnection.listener?.onEligibilityResult(
					eligible = true,
					walletType = WlWalletType.SAMSUNG
				)
			} else {
				SamsungWalletConnection.listener?.onEligibilityResult(
					eligible = false,
					walletType = WlWalletType.SAMSUNG
				)
			}
			reply!!.writeNoException()
			true
		}

		// Returns the descriptor without checking the interface token.
		IBinder.INTERFACE_TRANSACTION -> {
			reply!!.writeString("com.nxp.mifare2go.aidl.IM2GOWalletListener")
			true
		}

		else -> {
			// Other codes fall back to Binder's default handling.
			super.onTransact(code, data, reply, flags)
		}
	}

}
