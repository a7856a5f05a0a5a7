package app.common;

import androidx.core.provider.FontsContractCompat;

/**
 * A callback Runnable whose mode picks the role. Mode 4: tells the font request callback why the request failed, on the
 * thread that runs it (MultiCallback.dispatchResult posts it to the callback's handler).
 */
public final class CallbackRunnable implements Runnable {

    public final Object owner;
    public final FontsContractCompat.FontRequestCallback callback;
    public final int reason;
    public final int mode;

    public CallbackRunnable(Object owner, FontsContractCompat.FontRequestCallback callback, int reason, int mode) {
        this.owner = owner;
        this.callback = callback;
        this.reason = reason;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Only mode 4 has a role. Any other mode throws when run, not when it is built.
        switch (mode) {
            case 4:
                callback.onTypefaceRequestFailed(reason);
                return;
            default:
                throw new IllegalStateException("no role for mode " + mode);
        }
    }
}
