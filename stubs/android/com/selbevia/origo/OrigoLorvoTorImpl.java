package com.selbevia.origo;

import android.content.Context;

import app.lorvotor.MobileKeyService;

import com.assaabloy.mobilekeys.api.MobileKeys;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.selbevia.origo.api.OrigoApplicationProperty;
import com.selbevia.origo.api.OrigoEndpointInfo;
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode;
import com.selbevia.origo.api.OrigoLorvoTorCallback;
import com.selbevia.origo.api.OrigoLorvoTorException;

import java.util.List;

import app.log.AndroidLoggerFactory;

import org.slf4j.Logger;

/**
 * Stand-in for the mobile-keys SDK wrapper's key service, written from its callers in this project: it hands on to
 * the SDK's key service and keeps the endpoint information once read.
 */
public final class OrigoLorvoTorImpl implements MobileKeyService {
    private final MobileKeys lorvoTor;
    private final Context context;
    private OrigoEndpointInfo endpointInfo;

    public OrigoLorvoTorImpl(MobileKeys lorvoTor, Context context) {
        this.lorvoTor = lorvoTor;
        this.context = context;
    }

    /** Fails an application start-up with the given error. */
    public static void f(OrigoLorvoTorImpl impl, MobileKeysCallback keysCallback, String name,
            OrigoApplicationProperty[] properties, OrigoLorvoTorCallback callback, OrigoLorvoTorApiErrorCode errorCode,
            String message) {
        callback.handleLorvoTorTransactionFailed(new OrigoLorvoTorException(errorCode, message));
    }

    public MobileKeys getLorvoTor() {
        return lorvoTor;
    }

    public void setOrigoEndpointInfo(OrigoEndpointInfo endpointInfo) {
        this.endpointInfo = endpointInfo;
    }

    @Override
    public OrigoEndpointInfo getEndpointInfo() {
        if (endpointInfo == null) {
            try {
                endpointInfo = new OrigoEndpointInfo(lorvoTor.getEndpointInfo());
            } catch (MobileKeysException e) {
                throw new OrigoLorvoTorException(e);
            }
        }
        return endpointInfo;
    }

    @Override
    public AuthenticationInfo getLastAuthenticationInfo() {
        return lorvoTor.getLastAuthenticationInfo();
    }

    @Override
    public List listLorvoTor() {
        return lorvoTor.listLorvoTor();
    }

    private final Logger logger = AndroidLoggerFactory.getInstance().getLogger(OrigoLorvoTorImpl.class.getSimpleName());

    /** The logger of a key service. */
    public static Logger b(OrigoLorvoTorImpl impl) {
        return impl.logger;
    }
}
