package app.api;

import com.google.android.gms.common.api.Api;

/**
 * A Play-services client builder (Api.AbstractClientBuilder); the mode names the API it builds clients for
 * (4: tap-and-pay). Nothing builds a client through it, so the builder's own buildClient stays.
 */
public final class ApiClientBuilder extends Api.AbstractClientBuilder {
    /**
     * Only stored here; 4 stands for tap-and-pay.
     */
    public final int mode;

    public ApiClientBuilder(int mode) {
        this.mode = mode;
    }
}
