/*
 * Holds two static int counters, sharedStateA starting at 0 and sharedStateB starting at 1.
 */
package app.ble.trigger;

public abstract class SharedState {

    public static int sharedStateA;

    public static int sharedStateB = 1;
}
