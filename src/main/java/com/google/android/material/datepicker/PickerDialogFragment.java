package com.google.android.material.datepicker;

import androidx.fragment.app.DialogFragment;

/** A date picker dialog and its chosen value. */
public class PickerDialogFragment extends DialogFragment {
    public Object selection;

    public Object requireSelection() {
        // There is no default value: asking before a choice is made throws IllegalStateException.
        if (selection == null) {
            throw new IllegalStateException("No selection");
        }
        return selection;
    }
}
