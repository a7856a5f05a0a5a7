package ipc;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

/** Play services' binder proxy base (the remote binder and its interface descriptor) under the copy's name. */
public class ProxyBase extends zaa {
    /**
     * The constructor is protected, so only subclasses that supply their own descriptor create
     * proxies.
     */
    protected ProxyBase(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
