package androidx.appcompat.widget;

import api.SignInReceiver;
import app.signin.ResultWrapper;

/**
 * A Runnable whose mode picks the role; first and second are the two values it was built with
 * (mode 7: the sign-in receiver first handles the answer second on its handler's thread).
 */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    /**
     * The arguments come in the order first, mode, second.
     */
    public DispatchRunnable(Object first, int mode, Object second) {
        this.first = first;
        this.mode = mode;
        this.second = second;
    }

    @Override
    public void run() {
        switch (mode) {
            case 7:
                ((SignInReceiver) first).onSignInResponse((ResultWrapper) second);
                return;
            default:
                // Any mode other than 7 fails when run, not when built.
                throw new IllegalStateException("no role for mode " + mode);
        }
    }
}
