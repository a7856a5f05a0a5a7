/*
 * Carries a Throwable together with the object it came from and a payload, in three final fields
 * set once by the constructor.
 */
package app.events;

/** An exception event */
public final class ExceptionEvent {
        public final Throwable error;
        public final Object sender;

        public final Object payload;

        public ExceptionEvent(Throwable throwable, Object source, Object payload) {
            this.error = throwable;
            this.sender = source;
            this.payload = payload;
        }
    }
