package parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Play services' AbstractSafeParcelable under the name the sign-in parcelable copies use. */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
