package textfield;

import android.widget.TextView;

/** A text field's password-toggle end icon: the field it masks or reveals. */
public class PasswordToggleDelegate {
    public TextView textView;

    public void refreshIconState() {
    }
}
