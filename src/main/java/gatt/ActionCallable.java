/*
 * Callable that opens the CipherApi instance when mode is 0 and closes it for any other mode,
 * returning null either way.
 */
package gatt;

import java.util.concurrent.Callable;

import app.codec.CipherApi;

public final class ActionCallable implements Callable {

    public final int mode;
    public ActionCallable(int mode) { this.mode = mode; }

    @Override
    public Object call() {
        if (mode == 0) {
            CipherApi.instance().open();
        } else {
            CipherApi.instance().close();
        }
        return null;
    }
}
