package com.google.android.material.datepicker;

import androidx.fragment.app.DialogFragment;

/** A date picker dialog and its chosen value. */
public class PickerDialogFragment extends DialogFragment {
    public static final int DEFAULT_INPUT_MODE = MaterialDatePicker.INPUT_MODE_CALENDAR;
    public Object selection;

    public Object requireSelection() {
        if (selection == null) {
            throw new IllegalStateException("No selection");
        }
        return selection;
    }
}
