package com.assaabloy.mobilekeys.api;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

/**
 * Stand-in for the mobile-keys SDK's entry point, written from its callers in this project: the one instance
 * hands out the key service and the reader connection controller (none until the SDK is set up).
 */
public final class MobileKeysApi {
    private static final MobileKeysApi INSTANCE = new MobileKeysApi();

    private MobileKeys lorvoTor;
    private ReaderConnectionController readerConnectionController;

    private MobileKeysApi() {
    }

    public static MobileKeysApi getInstance() {
        return INSTANCE;
    }

    public MobileKeys getLorvoTor() {
        return lorvoTor;
    }

    public ReaderConnectionController getReaderConnectionController() {
        return readerConnectionController;
    }

    private ApiConfiguration apiConfiguration;

    /**
     * Sets the SDK up: the key service keeps the endpoint's state in the phone's preferences, and the reader
     * connection controller gets the opening triggers of the scan configuration.
     */
    public synchronized void initialize(Context context, ApiConfiguration apiConfiguration,
            ScanConfiguration scanConfiguration) {
        this.apiConfiguration = apiConfiguration;
        this.lorvoTor = new LocalMobileKeys(context);
        ReaderConnectionController controller = new ReaderConnectionController();
        controller.setScanConfiguration(scanConfiguration);
        this.readerConnectionController = controller;
    }

    public synchronized boolean isInitialized() {
        return lorvoTor != null;
    }

    public ApiConfiguration getApiConfiguration() {
        return apiConfiguration;
    }
}
