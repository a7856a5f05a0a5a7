package textfield;

import android.widget.EditText;

/** A text field's password-toggle end icon: the field it masks or reveals. */
public class PasswordToggleDelegate {
    /**
     * Null until a field is attached, and toggle clicks do nothing until then.
     */
    public EditText textView;

    public void refreshIconState() {
    }
}
