package api;

import android.os.Handler;

import app.signin.ResultWrapper;
import app.signin.SignInCallbacksStub;

/** Receives the sign-in service's answer (callback code 8) and handles it on the thread of its handler. */
public abstract class SignInReceiver extends SignInCallbacksStub {
    /**
     * Final: every answer is handled on this handler's thread, fixed at construction.
     */
    public final Handler handler;

    protected SignInReceiver(Handler handler) {
        this.handler = handler;
    }

    /** Runs on the handler's thread with the answer that code 8 brought. */
    public abstract void onSignInResponse(ResultWrapper response);
}
