/*
 * Connects to a Play-services service through GmsClient: the base class binds using the start
 * action and service descriptor, then turns the binder it gets into a GalveLiaServiceProxy through
 * createServiceInterface, and calls go to the service through that proxy.
 */
package app.status;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * The tap-and-pay ("galvelia") Play-services client: it binds the service and hands out its interface
 * (getService), which MultiCallback's RemoteCall role calls.
 */
public final class GalveLiaClient extends GmsClient<GalveLiaServiceProxy> {

    public GalveLiaClient(Context context, Looper looper, int serviceId, ClientSettings settings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        // All arguments go unchanged to GmsClient, which owns the connection and reports on it
        // through the two given callbacks.
        super(context, looper, serviceId, settings, connectionCallbacks, failedListener);
    }

    @Override
    protected GalveLiaServiceProxy createServiceInterface(IBinder binder) {
        // A null binder yields a null proxy rather than a proxy wrapped around null.
        return binder == null ? null : new GalveLiaServiceProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.galvelia.internal.IGalveLiaService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.galvelia.service.BIND";
    }
}
