package com.samsung.android.spay;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wallet.aidl.M2goWallet;
import app.wallet.aidl.M2goWalletListenerStub;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for Samsung's wallet service for MIFARE 2GO credentials (not served), simulated on this device: the
 * binder that binding "com.nxp.mifare2go.aidl.intentaction" would give. The user is eligible, the linking token is
 * made once and kept, and the references pushed to it are kept. It answers through the listener's transactions
 * (3 linking token, 6 user eligibility), as the listener stub reads them.
 */
public final class M2goWalletService extends Binder implements M2goWallet {
    private static final String LISTENER = "com.nxp.mifare2go.aidl.IM2GOWalletListener";

    private final String linkingToken = UUID.randomUUID().toString();
    public final List<String> pushed = new ArrayList<>();

    public M2goWalletService() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void checkEligibilityUser(String serviceId, M2goWalletListenerStub listener) {
        answer(listener, 6, "0000", serviceId);
    }

    @Override
    public void getLinkingToken(M2goWalletListenerStub listener) {
        answer(listener, 3, linkingToken);
    }

    @Override
    public synchronized void pushProvision(String digitizationReference, M2goWalletListenerStub listener) {
        pushed.add(digitizationReference);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < TRANSACTION_CHECK_ELIGIBILITY_USER || code > TRANSACTION_PUSH_PROVISION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String argument = data.readString();
        IBinder binder = data.readStrongBinder();
        M2goWalletListenerStub listener = (M2goWalletListenerStub) binder.queryLocalInterface(LISTENER);
        if (code == TRANSACTION_CHECK_ELIGIBILITY_USER) {
            checkEligibilityUser(argument, listener);
        } else if (code == TRANSACTION_GET_LINKING_TOKEN) {
            getLinkingToken(listener);
        } else {
            pushProvision(argument, listener);
        }
        reply.writeNoException();
        return true;
    }

    private static void answer(M2goWalletListenerStub listener, int code, String... values) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LISTENER);
            for (String value : values) {
                data.writeString(value);
            }
            listener.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
