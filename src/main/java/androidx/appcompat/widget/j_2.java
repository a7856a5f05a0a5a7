package androidx.appcompat.widget;

import api.SignInReceiver;
import app.signin.ResultWrapper;

/**
 * A Runnable whose mode picks the role, F and G are the two values it was built with
 * (mode 7: the sign-in receiver F handles the answer G on its handler's thread).
 */
public final class j_2 implements Runnable {
    public final int mode;
    public final Object F;
    public final Object G;

    public j_2(Object first, int mode, Object second) {
        this.F = first;
        this.mode = mode;
        this.G = second;
    }

    @Override
    public void run() {
        switch (mode) {
            case 7:
                ((SignInReceiver) F).onSignInResponse((ResultWrapper) G);
                return;
            default:
                throw new IllegalStateException("no role for mode " + mode);
        }
    }
}
