package gatt;

import java.util.concurrent.Callable;

import app.codec.CipherApi;
import app.codec.KeyHandle;

public final class DataCallable implements Callable {

    public final int mode;
    public final KeyHandle operation;

    public DataCallable(KeyHandle operation, int mode) {
        this.mode = mode;
        this.operation = operation;
    }

    @Override
    public Object call() {
        switch(mode) {
            default:
                return CipherApi.loadKey(operation);

            case 0:
                return CipherApi.lookupKey(operation);
        }
    }
}
