package app.status;

import com.google.android.gms.common.api.Status;

/**
 * Callback whose handlers are not supported unless a subclass overrides them.
 */
public abstract class DefaultStatusCallback extends StatusCallback {

    /**
     * Subclasses must override each handler they expect to be called; the rest throw.
     */
    @Override
    public void onResult(Status status, String aid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onStatus(Status status) {
        throw new UnsupportedOperationException();
    }

}
