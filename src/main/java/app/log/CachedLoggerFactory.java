/*
 * Hands out one LogImpl per logger name, creating it on the first request and returning that same
 * instance afterwards.
 */
package app.log;

import java.util.HashMap;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

public final class CachedLoggerFactory implements ILoggerFactory {
    public final HashMap loggers = new HashMap();

    @Override // org.slf4j.ILoggerFactory
    public final Logger getLogger(String name) {
        Logger logger;
        // Locking the map makes the check-then-insert atomic, so two threads asking for a new name
        // at once still share one logger.
        synchronized (this.loggers) {
            if (!this.loggers.containsKey(name)) {
                this.loggers.put(name, new LogImpl(name));
            }
            logger = (Logger) this.loggers.get(name);
        }
        return logger;
    }
}
