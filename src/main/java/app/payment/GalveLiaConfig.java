package app.payment;

import com.google.crypto.tink.shaded.protobuf.i_2;

import app.api.ApiClientBuilder;
import app.transition.TransitionApi;

public abstract class GalveLiaConfig {
    public static final TransitionApi galveLiaApi;

    static {
        // Built once when the class loads and shared for the process.
        i_2 clientKey = new i_2(24);
        ApiClientBuilder clientBuilder = new ApiClientBuilder(4);
        galveLiaApi = new TransitionApi("GalveLia.TAP_AND_PAY_API", clientBuilder, clientKey);
    }
}
