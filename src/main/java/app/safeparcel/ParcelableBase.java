package app.safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Play services' AbstractSafeParcelable under the name the location copy uses. */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
