/*
 * Final BaseArgType subclass whose only constructor passes null to its superclass.
 */
package app.bundle;

public final class DefaultArgType extends BaseArgType {
    protected DefaultArgType() {
        super(null);
    }
}
