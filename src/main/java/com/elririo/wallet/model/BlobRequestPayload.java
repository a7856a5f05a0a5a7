/*
 * Carries a device provisioning blob with the source, system and identity ids it belongs to,
 * tagged with a device type.
 */
package com.elririo.wallet.model;

public class BlobRequestPayload {
    String deviceProvBlob;
    String sourceId;
    Long systemId;
    Long identityId;
    String deviceType;

    public BlobRequestPayload(String deviceProvBlob, String sourceId, Long systemId, Long identityId) {
        this.deviceProvBlob = deviceProvBlob;
        this.sourceId = sourceId;
        this.systemId = systemId;
        this.identityId = identityId;
        // The device type is fixed to Android for every instance, because the constructor takes no
        // value for it.
        this.deviceType = "Android";
    }

    @Override
    public final String toString() {
        return "BlobRequestPayload{" +
                "deviceProvBlob='" + deviceProvBlob + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", systemId=" + systemId +
                ", identityId=" + identityId +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
