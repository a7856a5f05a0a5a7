/*
 * Each constructor call binds a new ProximityTrigger to this host. ProximityTrigger.isInRange
 * advances hostStateC.
 */
package app.ble.trigger;

public abstract class TriggerHost extends TriggerOwner {

    public static int hostStateC = 1;

    public TriggerHost() {
        new ProximityTrigger(this);
    }
}
