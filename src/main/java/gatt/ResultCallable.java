/*
 * Callable that returns CipherApi.getAidValue for the AID when mode is 0, and the instance's
 * queryAid result for any other mode.
 */
package gatt;

import java.util.concurrent.Callable;

import javacard.framework.AID;
import app.codec.CipherApi;

public final class ResultCallable implements Callable {

    public final int mode;
    public final AID aid;

    public ResultCallable(AID aid, int mode) {
        this.mode = mode;
        this.aid = aid;
    }

    @Override
    public Object call() {
        switch(mode) {
            default:
                return CipherApi.instance().queryAid(aid);

            case 0:
                return CipherApi.getAidValue(aid);
        }
    }
}
