package n2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Play services' AbstractSafeParcelable under the name the tap-and-pay model copies use. */
public abstract class BaseParcelable extends AbstractSafeParcelable {
}
