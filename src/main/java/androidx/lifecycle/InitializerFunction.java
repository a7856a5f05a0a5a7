package androidx.lifecycle;

import action.EventAction;

/**
 * The function that creates a view model from its creation extras.
 */
public interface InitializerFunction extends EventAction {
}
