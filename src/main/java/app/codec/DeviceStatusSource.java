/*
 * Declares one object's device information and stored settings for the SDK. It covers identity
 * strings such as id, model, manufacturer and OS version, and capability checks for NFC, HCE and
 * BLE. It also reads and writes flags, names and values. The interface sets no order of calls, so
 * each method stands alone.
 */
package app.codec;

/**
 * The SDK's device information and settings store, as {@link DeviceStatusStore} implements it.
 */
public interface DeviceStatusSource {
    boolean isHceEnabled();

    void setPushToken(String token);

    void activateHceIfSupported();

    String getDeviceId();

    String getPlatformName();

    void setStoredId(String id);

    /**
     * Reads the long stored under key, which setLongValue writes for the same key.
     */
    long getLongValue(String key);

    void setLongValue(String key, long value);

    String getVersionKey();

    boolean isNfcEnabled();

    boolean isTestMode();

    String getStoredId();

    boolean hasSystemFeatureReflect();

    String getManufacturer();

    void setEnabledFlag(boolean enabled);

    long getLastSyncTime();

    String getProvisionedKey();

    String getDeviceName();

    long getElapsedSinceInstall();

    String getModel();

    void setCustomerName(String name);

    boolean supportsBle();

    String getOsVersion();

    boolean isPrefFlagSetStored();

    String getCustomerName();

    String getSimCarrierName();

    String createInstallId();

}
