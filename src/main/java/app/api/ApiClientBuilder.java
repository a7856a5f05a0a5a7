package app.api;

import com.google.android.gms.common.api.Api;

/**
 * The obfuscator's merged Play-services client builder (Api.AbstractClientBuilder); the mode names the API it
 * builds clients for (4: tap-and-pay). No job builds a client through it: the builder's own buildClient stays.
 */
public final class ApiClientBuilder extends Api.AbstractClientBuilder {
    public final int mode;

    public ApiClientBuilder(int mode) {
        this.mode = mode;
    }
}
