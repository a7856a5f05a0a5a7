/*
 * Holds every field of a Play-services connection request as final values and does no work of its
 * own. Writing is handed whole to ParcelCreator.writeServiceRequest, and reading goes through
 * ParcelCreator type 0, so a field added here must be handled by both.
 */
package app.parcel;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * The request for a Play-services connection that ParcelCreator type 0 reads and writeServiceRequest writes
 * (Play services' GetServiceRequest, whose constructor the library keeps to itself).
 */
public final class ServiceRequest extends AbstractSafeParcelable {
    /**
     * Type 0 picks the ServiceRequest reader inside ParcelCreator; Android finds the reader
     * through this static field named CREATOR when it unparcels a request.
     */
    public static final Parcelable.Creator<ServiceRequest> CREATOR = new ParcelCreator(0);
    /**
     * Zero-length arrays, so one instance can be shared by every request without any change
     * leaking between them.
     */
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final Feature[] DEFAULT_FEATURES = new Feature[0];

    public final int version;
    public final int serviceId;
    public final int clientVersion;
    public final String packageName;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final Feature[] features;
    public final Feature[] apiFeatures;
    public final boolean requestFlag;
    public final int capabilities;
    public final boolean extraFlag;
    public final String tag;

    /**
     * Stores each argument as given, with no copying and no null checks, so the arrays and the
     * Bundle stay shared with the caller.
     */
    public ServiceRequest(int version, int serviceId, int clientVersion, String packageName, IBinder binder,
            Scope[] scopes, Bundle extras, Account account, Feature[] features, Feature[] apiFeatures,
            boolean requestFlag, int capabilities, boolean extraFlag, String tag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.packageName = packageName;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.features = features;
        this.apiFeatures = apiFeatures;
        this.requestFlag = requestFlag;
        this.capabilities = capabilities;
        this.extraFlag = extraFlag;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags pass through unchanged, so a caller's PARCELABLE_WRITE_RETURN_VALUE reaches the
        // writer.
        ParcelCreator.writeServiceRequest(this, dest, flags);
    }
}
