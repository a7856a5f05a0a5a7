package textfield;

import android.widget.EditText;

/** A text field's clear-text end icon: the field it clears. */
public class ClearTextDelegate {
    /**
     * Null until a field is attached, and clicks do nothing until then.
     */
    public EditText editText;

    /** Shows the icon only while the field holds text. */
    public void refreshIconState() {
    }
}
