package com.elririo.wallet.model;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String ORIGO_APP_ID = "YOUR_ORIGO_APP_ID";
    public static final String ORIGO_APP_ID_DESCRIPTION = "ORIGO Mobile Keys Example Implementation";
    public static final int ORIGO_LOCK_SERVICE_CODE = 2;
    public static final String ORIGO_EMAIL_LOGS_MAIL = "logs@company.example";
    public static final String APPLICATION_ID = "com.selbevia.origo.app";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "analytics";
    public static final int VERSION_CODE = 232351894;
    public static final String VERSION_NAME = "1.9.1";
}
