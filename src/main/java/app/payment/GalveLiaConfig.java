/*
 * Builds a Play services Api descriptor once, at class load, from a new client key and an
 * ApiClientBuilder created with 4.
 */
package app.payment;

import com.google.android.gms.common.api.Api;

import app.api.ApiClientBuilder;

public abstract class GalveLiaConfig {
    public static final Api galveLiaApi;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        ApiClientBuilder clientBuilder = new ApiClientBuilder(4);
        galveLiaApi = new Api("GalveLia.TAP_AND_PAY_API", clientBuilder, clientKey);
    }
}
