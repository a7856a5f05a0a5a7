package gatt;

import java.util.concurrent.Callable;

import app.codec.CipherApi;

/**
 * Writes a single byte through CipherApi and returns no result.
 */
public final class ByteCallable implements Callable {

    public final byte value;

    public ByteCallable(byte value) { this.value = value; }

    @Override
    public Object call() {
        CipherApi.writeByte(value);
        return null;
    }
}
