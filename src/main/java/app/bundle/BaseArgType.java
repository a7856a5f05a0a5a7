package app.bundle;

/**
 * The base of DefaultArgType: it keeps the value it is built with.
 */
public class BaseArgType {
    /**
     * Set once in the constructor; subclasses read it but cannot replace it.
     */
    public final Object value;

    protected BaseArgType(Object value) {
        this.value = value;
    }
}
