package app.wallet.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands in for the binder proxy of Samsung's wallet service for MIFARE 2GO credentials (not served): each call
 * writes the interface token, its arguments and the listener binder, and transacts with the code that M2goWallet
 * names.
 */
public final class M2goWalletProxy implements M2goWallet {
    private final IBinder remote;

    public M2goWalletProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void checkEligibilityUser(String serviceId, M2goWalletListenerStub listener) {
        call(TRANSACTION_CHECK_ELIGIBILITY_USER, serviceId, listener);
    }

    @Override
    public void getLinkingToken(M2goWalletListenerStub listener) {
        call(TRANSACTION_GET_LINKING_TOKEN, null, listener);
    }

    @Override
    public void pushProvision(String digitizationReference, M2goWalletListenerStub listener) {
        call(TRANSACTION_PUSH_PROVISION, digitizationReference, listener);
    }

    private void call(int code, String argument, M2goWalletListenerStub listener) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(argument);
            data.writeStrongBinder(listener);
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
