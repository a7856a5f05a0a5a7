/*
 * Holds a single shared AsyncLogger, created when this class is first loaded.
 */
package app.log;

public abstract class Constants {
    public static final AsyncLogger asyncLogger = new AsyncLogger();
}
