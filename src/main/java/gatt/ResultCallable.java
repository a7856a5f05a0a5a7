package gatt;

import java.util.concurrent.Callable;

import javacard.framework.AID;
import app.codec.CipherApi;

public final class ResultCallable implements Callable {

    public final int mode;
    public final AID operation;

    public ResultCallable(AID operation, int mode) {
        this.mode = mode;
        this.operation = operation;
    }

    @Override
    public Object call() {
        CipherApi api;
        switch(mode) {
            default:
                api = CipherApi.instance();
                return api.queryAid(operation);

            case 0:
                return CipherApi.getAidValue(operation);
        }
    }
}
