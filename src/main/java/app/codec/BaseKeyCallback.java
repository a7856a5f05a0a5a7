package app.codec;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;

/**
 * Base of the SDK's endpoint requests that send key data (an IV and the encrypted payload): holds what the
 * request needs, and its context (app version and the digest of the payload).
 */
public abstract class BaseKeyCallback {
    private final String iv;
    private final String encrypted;
    private final AppInfo appInfo;
    private final EndpointApi endpointApi;
    private final Digester digester;
    private final MobileKeysCallback callback;
    private final EventReporter eventReporter;

    protected BaseKeyCallback(String iv, String encrypted, AppInfo appInfo, EndpointApi endpointApi, Digester digester,
            MobileKeysCallback callback, EventReporter eventReporter) {
        this.iv = iv;
        this.encrypted = encrypted;
        this.appInfo = appInfo;
        this.endpointApi = endpointApi;
        this.digester = digester;
        this.callback = callback;
        this.eventReporter = eventReporter;
    }

    public abstract ApiResult buildRequest(EndpointApi endpointApi);

    /** Sends the request. */
    public ApiResult send() {
        // Always sends to the endpoint given at construction.
        return buildRequest(endpointApi);
    }

    public String getIv() {
        return iv;
    }

    public String getEncrypted() {
        return encrypted;
    }

    public EndpointApi.RequestContext getRequestContext() {
        // Built anew on each call. The digest covers the IV and encrypted text joined with no
        // separator, so "ab"+"c" and "a"+"bc" give the same digest.
        return new EndpointApi.RequestContext(appInfo.versionLabel(), digester.digest(iv + encrypted));
    }

    public MobileKeysCallback getCallback() {
        return callback;
    }

    public EventReporter getEventReporter() {
        return eventReporter;
    }
}
