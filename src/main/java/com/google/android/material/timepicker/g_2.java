package com.google.android.material.timepicker;

import android.os.Parcel;

/** Material's TimeModel under the name the merged creator uses, read from a parcel. */
public class g_2 extends TimeModel {
    public g_2(Parcel in) {
        // All reading from the parcel is left to TimeModel's constructor.
        super(in);
    }
}
