/*
 * Describes the client device: OS build, app version, device type, place, coordinates and time
 * zone, all kept as strings.
 */
package com.elririo.wallet.model;

public class DeviceInfo {

    /**
     * No constructor sets deviceId, so every instance carries this same literal.
     */
    String deviceId = "123123";
    String osBuild;
    String appVersion;
    String deviceType;
    String country;
    String location;
    /**
     * Latitude and longitude are strings, stored as passed without any numeric checks.
     */
    String latitude;
    String longitude;
    String timeZone;

    public DeviceInfo(String osBuild,
                      String appVersion,
                      String deviceType,
                      String country,
                      String location,
                      String latitude,
                      String longitude,
                      String timeZone) {
        this.osBuild = osBuild;
        this.appVersion = appVersion;
        this.deviceType = deviceType;
        this.country = country;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final String getOsBuild() {
        return osBuild;
    }

    @Override
    public final String toString() {
        // Prints only deviceId, osBuild and appVersion, so type, place, coordinates and time zone
        // stay out of the text.
        return "DeviceInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", osBuild='" + osBuild + '\'' +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
