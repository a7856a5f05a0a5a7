package functions;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument (Kotlin's Function1), as TextAppender takes it.
 */
public interface EventAction extends Function1<Object, Object> {
}
