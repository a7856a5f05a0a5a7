package textfield;

/** A text field's custom end icon. */
public class IconClickDelegate {
    /**
     * Does nothing here; subclasses supply the icon's action.
     */
    public void handleClick() {
    }
}
