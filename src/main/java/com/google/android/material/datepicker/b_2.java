package com.google.android.material.datepicker;

/** Material's date validator under the name the merged creator uses. */
public interface b_2 extends CalendarConstraints.DateValidator {
}
