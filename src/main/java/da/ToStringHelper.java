package da;

import com.google.android.gms.common.internal.Objects;

/** Play services' Objects.ToStringHelper under the name the tap-and-pay model copies use: value first, then name. */
public final class ToStringHelper {
    private final Objects.ToStringHelper helper;

    public ToStringHelper(Object owner) {
        this.helper = Objects.toStringHelper(owner);
    }

    /**
     * The arguments are swapped before they reach Play services, so add(value, name) prints
     * name=value.
     */
    public ToStringHelper add(Object value, String name) {
        helper.add(name, value);
        return this;
    }

    @Override
    public String toString() {
        return helper.toString();
    }
}
