package com.assaabloy.mobilekeys.api;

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

    /** Whether the SDK has been set up (it hands out a key service). */
    public boolean isInitialized() {
        return lorvoTor != null;
    }
}
