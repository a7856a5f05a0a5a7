/*
 * Callable that passes its stored byte array, length and flag to CipherApi.lookupAid and returns
 * that result; the array is kept by reference.
 */
package gatt;

import java.util.concurrent.Callable;

import app.codec.CipherApi;

public final class ByteArrayCallable implements Callable {

    public final byte[] data;
    public final short length;
    public final byte flag;

    public ByteArrayCallable(byte[] data, short length, byte flag) {
        this.data = data;
        this.length = length;
        this.flag = flag;
    }

    @Override
    public Object call() {
        return CipherApi.lookupAid(data, length, flag);
    }
}
