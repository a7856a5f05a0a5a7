package com.google.android.material.datepicker;

/**
 * The bounds of a date picker that the merged creator reads (Material's CalendarConstraints, whose constructor
 * Material keeps to itself).
 */
public final class c_2 {
    public final n_2 start;
    public final n_2 end;
    public final b_2 validator;
    public final n_2 openAt;
    public final int firstDayOfWeek;

    /**
     * Values are stored as given. Nothing checks that start lies before end or that openAt lies
     * between them.
     */
    public c_2(n_2 start, n_2 end, b_2 validator, n_2 openAt, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
