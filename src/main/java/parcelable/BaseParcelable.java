package parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Play services' AbstractSafeParcelable under the name the session copy uses. */
public abstract class BaseParcelable extends AbstractSafeParcelable {
}
