/*
 * Describes one event-handler method with its event type, thread mode, priority and sticky flag,
 * and defines its identity through a lazily built string.
 */
package app.events;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A subscriber's event-handling method, with its event type, thread mode, priority and stickiness.
 * @see SubscriberCache
 */
public final class SubscriberMethod {
        public final Method method;
        /** Used for efficient comparison */
        public String methodString;
        public final ThreadMode threadMode;
        public final Class eventType;
        public final int priority;
        public final boolean sticky;

        public SubscriberMethod(Method method,
                                Class eventType,
                                ThreadMode threadMode,
                                int priority,
                                boolean sticky) {
            this.method = method;
            this.threadMode = threadMode;
            this.eventType = eventType;
            this.priority = priority;
            this.sticky = sticky;
        }

        /**
         * Builds the string once under this object's lock as DeclaringClass#method(EventType with
         * fully qualified names, e.g. "app.Foo#onEvent(app.Bar". Later calls reuse it.
         */
        public final synchronized void ensureMethodString() {
            if(this.methodString == null) {
                this.methodString = this.method.getDeclaringClass().getName() +
                        '#' +
                        this.method.getName() +
                        '(' +
                        this.eventType.getName();
            }
        }

        /**
         * Distinct objects are equal when declaring class, method name and event type match;
         * thread mode, priority and sticky are ignored. Both strings are built first so the
         * comparison never sees null.
         */
        @Override
        public boolean equals(Object other) {
            if(other != this) {
                if(other instanceof SubscriberMethod) {
                    this.ensureMethodString();
                    ((SubscriberMethod)other).ensureMethodString();
                    return this.methodString.equals(((SubscriberMethod)other).methodString);
                }

                return false;
            }

            return true;
        }

        /**
         * Method.hashCode depends on the declaring class and method name, which equals also
         * compares, so equal instances share a hash.
         */
        @Override
        public int hashCode() {
            return this.method.hashCode();
        }
    }
