/*
 * Keeps a thread-safe list of observers and sends each added, updated or removed BeaconEntry to
 * all of them in the order they were added.
 */
package app.codec

/** Observers of the readers in a [BeaconCache]. */
class ObserverList {
    /**
     * Copy-on-write lets an observer add or remove observers during a notify; that notify still
     * runs over the list as it was when it began.
     */
    private val observers = java.util.concurrent.CopyOnWriteArrayList<Observer>()

    fun add(observer: Observer) {
        observers.add(observer)
    }

    fun remove(observer: Observer) {
        observers.remove(observer)
    }

    fun notifyAdded(entry: BeaconEntry) = observers.forEach { it.onAdded(entry) }

    fun notifyUpdated(entry: BeaconEntry) = observers.forEach { it.onUpdated(entry) }

    fun notifyRemoved(entry: BeaconEntry) = observers.forEach { it.onRemoved(entry) }

    interface Observer {
        fun onAdded(entry: BeaconEntry)

        fun onUpdated(entry: BeaconEntry)

        fun onRemoved(entry: BeaconEntry)
    }
}
