/*
 * Binder receiver for the sign-in callbacks interface named in the constructor. onTransact sends
 * every incoming transaction to dispatchTransaction. For each known code, dispatchTransaction
 * checks the interface token, reads that code's parcelables, rejects any parcel with unread bytes
 * and writes a no-exception reply. Only code 8 acts on its data: it posts the ResultWrapper as a
 * DispatchRunnable of kind 7 to the handler of this object cast to SignInReceiver. That runnable
 * therefore runs on the handler's thread, not on the binder thread. Unknown codes return false.
 */
package app.signin;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.widget.DispatchRunnable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import api.SignInReceiver;
import ipc.ParcelUtil;

public abstract class SignInCallbacksStub extends Binder implements SignInCallbacks, IInterface {

    public SignInCallbacksStub() {
        // Registers this object as the local implementation for the descriptor, so
        // queryLocalInterface with that name returns it and getInterfaceDescriptor reports it.
        this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    public final IBinder asBinder() {
        return this;
    }

    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xffffff, which is Binder.LAST_CALL_TRANSACTION, are system transactions and
        // go to Binder's own handling first. If Binder declines one, it reaches the switch and
        // falls to default.
        if (code > 0xffffff) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // For user codes the parcel must start with this interface's token; a mismatch throws
            // SecurityException before anything is read.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        // Except for code 8, payloads are only read to consume the parcel.
        switch (code) {
            case 3: {
                // Reads must follow the sender's write order, ConnectionResult and then
                // IntentResult, or the second read decodes the wrong bytes.
                ConnectionResult result = (ConnectionResult) ParcelUtil.readParcelable(data, ConnectionResult.CREATOR);
                IntentResult intent = (IntentResult) ParcelUtil.readParcelable(data, IntentResult.CREATOR);
                break;
            }
            case 4:
            case 6: {
                Status status = (Status) ParcelUtil.readParcelable(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = (Status) ParcelUtil.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelUtil.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                ResultWrapper wrapper = (ResultWrapper) ParcelUtil.readParcelable(data, ResultWrapper.CREATOR);
                // The check runs before posting, so a malformed parcel throws instead of
                // dispatching a result.
                int remaining = data.dataAvail();
                if (remaining > 0) {
                    throw new BadParcelableException(androidx.activity.h_2.concat("Parcel data not fully consumed, unread size: ",
                            remaining));
                }
                // The cast throws ClassCastException unless the concrete subclass is a
                // SignInReceiver.
                SignInReceiver outer = (SignInReceiver) this;
                outer.handler.post(new DispatchRunnable(outer, 7, wrapper));
                reply.writeNoException();
                return true;
            }
            case 9: {
                StringListHolder holder = (StringListHolder) ParcelUtil.readParcelable(data, StringListHolder.CREATOR);
                break;
            }
            default:
                return false;
        }
        // Shared check for codes 3, 4, 6, 7 and 9: leftover bytes throw BadParcelableException
        // with the unread size, and no reply is written.
        int remaining = data.dataAvail();
        if (remaining > 0) {
            throw new BadParcelableException(androidx.activity.h_2.concat("Parcel data not fully consumed, unread size: ",
                    remaining));
        }
        reply.writeNoException();
        return true;
    }

    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return this.dispatchTransaction(code, data, reply, flags);
    }
}
