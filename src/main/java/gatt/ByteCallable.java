package gatt;

import java.util.concurrent.Callable;

import app.codec.CipherApi;

/**
 * Switches the card protocol through CipherApi and returns no result.
 */
public final class ByteCallable implements Callable {

    public final byte value;

    public ByteCallable(byte value) { this.value = value; }

    @Override
    public Object call() {
        CipherApi.changeProtocol(value);
        return null;
    }
}
