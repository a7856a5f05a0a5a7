package com.wavelynxtech.tapsdk.wallet;

import android.app.Activity;

import com.google.android.gms.tapandpay.TapAndPay;

import org.greenrobot.eventbus.EventBus;

import app.wallet.aidl.M2goWallet;
import app.wallet.pay.SamsungWalletConnection;
import app.wallet.pay.WalletBlob;
import app.wallet.pay.WalletController;
import app.wallet.pay.WalletResult;
import wallet.WalletListener;

/**
 * Stands in for the WaveLynx tap SDK's two wallet calls that the app's copies of the SDK lack (the SDK is not
 * served): asking the phone's wallet for the provisioning blob, and pushing the credential that the issuer
 * digitized into it. Google's wallet answers through the tap-and-pay client; its result goes out on the event bus
 * to the SDK's Google controller, as the controller waits for it. Samsung's wallet answers through the bound M2GO
 * service and the SDK's listener stub.
 */
public final class WlWalletProvisioning {
    private WlWalletProvisioning() {
    }

    public static void requestProvisioningBlob(Activity activity, WlWalletType walletType) {
        if (walletType == WlWalletType.GOOGLE) {
            // the controller registers itself on the event bus when first touched
            WalletController.Companion.getInstance();
            TapAndPay.getClient(activity).getLinkingToken().addOnCompleteListener(task -> {
                WalletResult result = task.isSuccessful()
                        ? new WalletResult(WlWalletStatus.SUCCESS, WlWalletErrorReason.NONE,
                                new WalletBlob(WlWalletType.GOOGLE, task.getResult()).toBase64(), "")
                        : new WalletResult(WlWalletStatus.FAILURE, WlWalletErrorReason.MISC_ERR_GOOGLE, null,
                                String.valueOf(task.getException().getMessage()));
                EventBus.getDefault().post(result);
            });
        } else {
            M2goWallet service = SamsungWalletConnection.Companion.getService();
            WalletListener listener = SamsungWalletConnection.Companion.getListener();
            if (service != null) {
                service.getLinkingToken(SamsungWalletConnection.Companion.getInstance());
            } else if (listener != null) {
                listener.onError(WlWalletErrorReason.CANNOT_CONNECT_SAMSUNG, "samsung pay service not connected",
                        WlWalletType.SAMSUNG);
            }
        }
    }

    public static void pushCredential(Activity activity, String digitizationReference, WlWalletType walletType) {
        if (walletType == WlWalletType.GOOGLE) {
            TapAndPay.getClient(activity).pushProvision(activity, digitizationReference);
        } else {
            M2goWallet service = SamsungWalletConnection.Companion.getService();
            if (service == null) {
                throw new IllegalStateException("samsung pay service not connected");
            }
            service.pushProvision(digitizationReference, SamsungWalletConnection.Companion.getInstance());
        }
    }
}
