/*
 * ProxyBase bound to the given IBinder under the sign-in service interface descriptor; it adds no
 * methods of its own.
 */
package app.signin;

import android.os.IBinder;

import ipc.ProxyBase;

public final class SignInServiceProxy extends ProxyBase {

    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }
}
