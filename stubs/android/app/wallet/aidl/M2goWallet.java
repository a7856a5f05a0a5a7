package app.wallet.aidl;

import android.os.IInterface;

/**
 * Stands in for the client interface of Samsung's wallet service for MIFARE 2GO credentials
 * ("com.nxp.mifare2go.aidl.IM2GOWallet"; neither it nor the service is served). The service answers through the
 * listener binder it is given. The real transaction codes are not known: the proxy and the simulated service
 * (com.samsung.android.spay.M2goWalletService) share the ones below.
 */
public interface M2goWallet extends IInterface {
    String DESCRIPTOR = "com.nxp.mifare2go.aidl.IM2GOWallet";
    int TRANSACTION_CHECK_ELIGIBILITY_USER = 1;
    int TRANSACTION_GET_LINKING_TOKEN = 2;
    int TRANSACTION_PUSH_PROVISION = 3;

    /** Answers with the listener's user-eligibility call. */
    void checkEligibilityUser(String serviceId, M2goWalletListenerStub listener);

    /** Answers with the listener's linking-token call. */
    void getLinkingToken(M2goWalletListenerStub listener);

    /** The wallet takes the credential digitized under this reference; failures come as the listener's error call. */
    void pushProvision(String digitizationReference, M2goWalletListenerStub listener);
}
