/*
 * Pairs a model class with the initializer given as its factory; both are final once constructed.
 */
package viewmodel;

import androidx.lifecycle.InitializerFunction;

import action.EventAction;

public final class RegistryEntry {
    public final Class modelClass;
    public final EventAction factory;

    public RegistryEntry(Class modelClass, InitializerFunction factory) {
        this.modelClass = modelClass;
        this.factory = factory;
    }
}
