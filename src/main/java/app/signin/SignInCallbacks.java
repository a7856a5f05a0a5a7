package app.signin;

import android.os.IInterface;

/** The sign-in service's callback interface, which SignInCallbacksStub receives as a binder. */
public interface SignInCallbacks extends IInterface {
}
