/*
 * Callable that returns CipherApi.lookupKey for the handle when mode is 0 and CipherApi.loadKey
 * for every other mode.
 */
package gatt;

import java.util.concurrent.Callable;

import app.codec.CipherApi;
import app.codec.KeyHandle;

public final class DataCallable implements Callable {

    public final int mode;
    public final KeyHandle handle;

    public DataCallable(KeyHandle handle, int mode) {
        this.mode = mode;
        this.handle = handle;
    }

    @Override
    public Object call() {
        switch(mode) {
            default:
                return CipherApi.loadKey(handle);

            case 0:
                return CipherApi.lookupKey(handle);
        }
    }
}
