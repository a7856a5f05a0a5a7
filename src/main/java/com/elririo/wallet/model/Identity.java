/*
 * Models a user identity, with audit fields, company and department links, names, contact details,
 * a server URL and flags, so that Android can pass it between components as a Parcelable.
 * writeToParcel writes the scalar fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The badges list and the manager are not
 * part of the parcel, so a copy rebuilt this way holds both as null. Getters expose only some of
 * the fields.
 */
package com.elririo.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Identity implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an Identity and newArray to size arrays of them,
     * and both simply delegate.
     */
    public static final Creator<Identity> CREATOR = new Creator<Identity>() {
        @Override
        public final Identity createFromParcel(Parcel in) {
            return new Identity(in);
        }

        @Override
        public final Identity[] newArray(int size) {
            return new Identity[size];
        }
    };

    /**
     * Only id, badges and manager are non-final, and every other field is assigned once in the
     * constructor.
     */
    private long id;
    private final boolean isReplaceEntityWhenFound;
    private final int intStatus;
    private final long createdBy;
    private final String createdOn;
    private final long changedBy;
    private final String changedOn;
    private final String extId;
    private final String type;
    private final long companyId;
    private final String masterIdentityId;
    private final long photo;
    private final String fullName;
    private final String email;
    private final String phone;
    private final long departmentId;
    private final String firstName;
    private final String lastName;
    private final long managerId;
    private final String workLocation;
    private final long userId;
    private final String extCompany;
    private final String extDepartment;
    private final Boolean passwordChangeRequired;
    private final String extServerUrl;
    private final String showMobileCredentials;
    private ArrayList<Badge> badges;

    private Manager manager;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any reordered or added
     * field must change both methods together, or values land in the wrong fields.
     */
    public Identity(Parcel in) {
        id = in.readLong();
        // The boolean travels as one byte: true is written as 1 and false as 0, and any nonzero
        // byte reads back as true.
        isReplaceEntityWhenFound = in.readByte() != 0;
        intStatus = in.readInt();
        createdBy = in.readLong();
        createdOn = in.readString();
        changedBy = in.readLong();
        changedOn = in.readString();
        extId = in.readString();
        type = in.readString();
        companyId = in.readLong();
        masterIdentityId = in.readString();
        photo = in.readLong();
        fullName = in.readString();
        email = in.readString();
        phone = in.readString();
        departmentId = in.readLong();
        firstName = in.readString();
        lastName = in.readString();
        managerId = in.readLong();
        workLocation = in.readString();
        userId = in.readLong();
        extCompany = in.readString();
        extDepartment = in.readString();
        // After a round trip this field is always non-null, because the writer stores a plain
        // boolean.
        passwordChangeRequired = in.readBoolean();
        extServerUrl = in.readString();
        showMobileCredentials = in.readString();
    }

    /**
     * Returns the stored list reference itself with a raw type, and its elements are Badge
     * objects.
     */
    public final ArrayList getBadges() {
        return badges;
    }

    public final String getEmail() {
        return email;
    }

    public final String getExtDepartment() {
        return extDepartment;
    }

    public final String getExtServerUrl() {
        return extServerUrl;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public final String getFullName() {
        return fullName;
    }

    public final int getIntStatus() {
        return intStatus;
    }

    public final String getMasterIdentityId() {
        return masterIdentityId;
    }

    public final Boolean getPasswordChangeRequired() {
        return passwordChangeRequired;
    }

    public final long getPhoto() {
        return photo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeByte((byte) (isReplaceEntityWhenFound ? 1 : 0));
        parcel.writeInt(intStatus);
        parcel.writeLong(createdBy);
        parcel.writeString(createdOn);
        parcel.writeLong(changedBy);
        parcel.writeString(changedOn);
        parcel.writeString(extId);
        parcel.writeString(type);
        parcel.writeLong(companyId);
        parcel.writeString(masterIdentityId);
        parcel.writeLong(photo);
        parcel.writeString(fullName);
        parcel.writeString(email);
        parcel.writeString(phone);
        parcel.writeLong(departmentId);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeLong(managerId);
        parcel.writeString(workLocation);
        parcel.writeLong(userId);
        parcel.writeString(extCompany);
        parcel.writeString(extDepartment);
        // Boolean.TRUE.equals turns both null and false into false, so a null flag leaves the
        // parcel as false.
        parcel.writeBoolean(Boolean.TRUE.equals(passwordChangeRequired));
        parcel.writeString(extServerUrl);
        parcel.writeString(showMobileCredentials);
    }

    /**
     * Pairs a manager id with a full name; it has no accessors and is not parceled.
     */
    public static class Manager {
        private long id;
        private String fullName;
    }
}
