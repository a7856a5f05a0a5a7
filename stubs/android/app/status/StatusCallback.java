package app.status;

import android.os.Binder;

import com.google.android.gms.common.api.Status;

/**
 * Stands in for the callback binder of Google's tap-and-pay service (play-services-tapandpay is not served): the
 * binder a caller hands to the service, whose answers come back as a status with a value, or a status alone.
 */
public abstract class StatusCallback extends Binder {
    public abstract void onResult(Status status, String value);

    public abstract void onStatus(Status status);
}
