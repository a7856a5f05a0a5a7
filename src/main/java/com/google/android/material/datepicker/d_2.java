package com.google.android.material.datepicker;

/** A date validator that accepts the dates from point on, as the merged creator builds it from a long. */
public final class d_2 {
    /**
     * Stored as given, with no unit or range check.
     */
    public final long point;

    public d_2(long point) {
        this.point = point;
    }
}
