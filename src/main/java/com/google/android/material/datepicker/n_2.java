package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.galvelia.model.WalletParcelCreator;

/** A month of a year under the name the merged creator uses (Material keeps its own Month to itself). */
public final class n_2 implements Parcelable {
    /**
     * The creator must read year first and then month, the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<n_2> CREATOR = new WalletParcelCreator(18);
    public final int year;
    public final int month;

    private n_2(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /**
     * The only way to build one from outside. Year and month get no range check.
     */
    public static n_2 a(int year, int month) {
        return new n_2(year, month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
    }
}
