/*
 * Holds one badge record: audit fields, identity and asset links, source and system ids, a mobile
 * credential id, and a validity window kept as strings. Only a few fields have getters, and
 * toString reads every field except id.
 */
package com.elririo.wallet.model;

public class Badge {
    /**
     * The numeric id is nullable and kept apart from id_str, and neither has a getter.
     */
    private Long id;
    private String id_str;
    private boolean isReplaceEntityWhenFound;
    private int intStatus;
    private long createdBy;
    private String createdOn;
    private long changedBy;
    private String changedOn;
    private long identityId;
    private long assetId;
    private String assetStatus;
    private String subType;
    private String type;
    private String sourceId;
    private Long systemId;
    private String mobileCredentialId;
    /**
     * The validity bounds are stored as text, and getValidFrom and getValidTo return them
     * unparsed.
     */
    private String validFrom;
    private String validTo;

    public final long getIdentityId() {
        return identityId;
    }

    public final int getIntStatus() {
        return intStatus;
    }

    public final String getSourceId() {
        return sourceId;
    }

    public final String getSubType() {
        return subType;
    }

    public final Long getSystemId() {
        return systemId;
    }

    public final String getValidFrom() {
        return validFrom;
    }

    public final String getValidTo() {
        return validTo;
    }

    @Override
    public final String toString() {
        // Prints every field except id as name: value pairs joined by commas, with no wrapping
        // braces.
        return "id_str: " + id_str + ", isReplaceEntityWhenFound: " + isReplaceEntityWhenFound +
                ", intStatus: " + intStatus + ", createdBy: " + createdBy +
                ", createdOn: " + createdOn + ", changedBy: " + changedBy + ", changedOn: " + changedOn +
                ", identityId: " + identityId + ", assetId: " + assetId + ", assetStatus: " + assetStatus +
                ", subType: " + subType + ", type: " + type + ", sourceId: " + sourceId +
                ", systemId: " + systemId + ", mobileCredentialId: " + mobileCredentialId +
                ", validFrom: " + validFrom + ", validTo: " + validTo;
    }
}
