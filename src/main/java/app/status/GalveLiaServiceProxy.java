package app.status;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The client side of the tap-and-pay ("galvelia") service interface: the binder that calls go through
 * (MultiCallback's RemoteCall role writes the parcel and makes the transaction itself).
 */
public final class GalveLiaServiceProxy implements IInterface {

    /**
     * Every RemoteCall transaction goes through this binder; asBinder hands back this same object.
     */
    public final IBinder remote;

    public GalveLiaServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
