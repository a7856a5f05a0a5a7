package app.codec;

/**
 * The SDK's device information and settings store, as {@link DeviceStatusStore} implements it.
 */
public interface DeviceStatusSource {
    boolean isHceEnabled();

    void setPushToken(String str);

    void activateHceIfSupported();

    String getDeviceId();

    String getPlatformName();

    void setStoredId(String str);

    long getLongValue(String str);

    void setLongValue(String str, long j);

    String getVersionKey();

    boolean isNfcEnabled();

    boolean isTestMode();

    String getStoredId();

    boolean hasSystemFeatureReflect();

    String getManufacturer();

    void setEnabledFlag(boolean z);

    long getLastSyncTime();

    String getProvisionedKey();

    String getDeviceName();

    long getElapsedSinceInstall();

    String getModel();

    void setCustomerName(String str);

    boolean supportsBle();

    String getOsVersion();

    boolean isPrefFlagSetStored();

    String getCustomerName();

    String getSimCarrierName();

    String createInstallId();

}
