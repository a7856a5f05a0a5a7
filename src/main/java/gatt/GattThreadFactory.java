/*
 * Thread factory that hands each runnable to ThreadHelper.wrap and returns the thread it gives
 * back.
 */
package gatt;

import java.util.concurrent.ThreadFactory;

import app.codec.ThreadHelper;

public final class GattThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        return ThreadHelper.wrap(r);
    }
}
