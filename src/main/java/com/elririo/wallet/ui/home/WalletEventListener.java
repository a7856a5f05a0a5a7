/*
 * Handles wallet SDK callbacks for the home screen: eligibility and error callbacks are only
 * logged, a wallet-ready callback requests a provisioning blob for the Google wallet, and a
 * provisioning-ready callback pairs the blob with the current badge's identifiers and hands it to
 * the view model. The badge field is the only mutable state and must be assigned before a blob
 * arrives.
 */
package com.elririo.wallet.ui.home;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.elririo.wallet.model.Badge;
import com.elririo.wallet.model.BlobRequestPayload;
import com.wavelynxtech.tapsdk.wallet.WlWalletErrorReason;
import com.wavelynxtech.tapsdk.wallet.WlWalletType;

import com.wavelynxtech.tapsdk.wallet.WlWalletProvisioning;

/**
 * Receives wallet callbacks and forwards the provisioning blob, together with the
 * current badge's identifiers, to the view model.
 */
public final class WalletEventListener implements wallet.WalletListener {
    /**
     * Read only in onProvisioningReady; a null badge there throws, and the exception is logged and
     * rethrown.
     */
    public Badge badge;

    public final FragmentActivity activity;
    /**
     * Receives each built payload, with the stored context, to fetch a digitization token.
     */
    public final HomeViewModel requestSender;
    public final Context context;

    public WalletEventListener(FragmentActivity activity, HomeViewModel homeViewModel, Context context) {
        super();
        this.activity = activity;
        this.requestSender = homeViewModel;
        this.context = context;
    }

    public final void onEligibilityResult(
         boolean eligible,
         WlWalletType wlWalletType) {
        // Eligibility changes no state here, so an ineligible result does not stop a later ready
        // callback from requesting a blob.
        Log.i("i", " >>>>>>>>>>>>>>>>>>>>>>...           onEligibilityResult");
        Log.i("i", " >>>>>>>>>>>>>>>>>>>>>>...           onEligibilityResult" + wlWalletType + "  Eligible  " + eligible);
    }

    public final void onError(
         WlWalletErrorReason wlWalletErrorReason,
         String message,
         WlWalletType wlWalletType) {
        // Errors are only logged; nothing is retried or reset.
        Log.i("i", " >>>>>>>>>>>>>>>>>>>>>>...    onError  ==>>>>    " + wlWalletErrorReason);
        Log.i("i", ">>>>>>>>>>>>>>>>>>>>>>>...    onError: ==>>>>    " + wlWalletType);
        Log.i("i", " >>>>>>>>>>>>>>>>>>>>>>...    onError  ==>>>>    " + message);
    }

    public final void onProvisioningReady(
         WlWalletType wlWalletType,
         String blob) {
        Log.i("i", " >>>>>>>>>>>>>>>>>>>>>>...onProvisioningReady wlWalletType=" + wlWalletType);
        try {
            // The field is read once, so all three identifiers come from the same badge.
            Badge badge = this.badge;
            BlobRequestPayload blobRequestPayload = new BlobRequestPayload(blob, badge.getSourceId(), badge.getSystemId(), badge.getIdentityId());
            Log.i("i", " >>>>>>>>>>>>>>>>>>>>>>...onProvisioningReady BlobRequestPayload created");
            this.requestSender.fetchDigitizationToken(this.context, blobRequestPayload);
        } catch (Exception e2) {
            Log.e("i", "ERROR: onProvisioningReady " + e2 + " Message:" + e2.getMessage());
            // Unlike onWalletReady, a failure here is rethrown wrapped, so it reaches the caller
            // of this callback.
            throw new RuntimeException(e2);
        }
    }

    public final void onWalletReady() {
        Log.i("i", " >>>>>>>>>>>>>>>>>>>>>>...           onWalletReady");

        try {
            // The Google type is requested no matter which wallet type reported ready.
            WlWalletProvisioning.requestProvisioningBlob(this.activity, WlWalletType.GOOGLE);
        } catch (Exception e) {
            Log.e("i", "ERROR: onWalletReady " + e + " Message:" + e.getMessage());
        }
    }

    /** The SDK's connections report ready with their wallet type; the request is the same for each. */
    public final void onWalletReady(WlWalletType wlWalletType) {
        // The wallet type argument is ignored.
        onWalletReady();
    }
}
