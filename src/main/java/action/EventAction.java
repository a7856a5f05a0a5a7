package action;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument (Kotlin's Function1): the factory that RegistryEntry keeps.
 */
public interface EventAction extends Function1<Object, Object> {
}
