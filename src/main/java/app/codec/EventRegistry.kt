/*
 * Keeps a process-wide list of receivers, each bound to an event class. post hands an event to
 * every receiver whose class the event is an instance of. getInstance ignores its Context and
 * returns the single instance.
 */
package app.codec

import android.content.Context
import com.assaabloy.mobilekeys.api.EventReceiver
import java.util.concurrent.CopyOnWriteArrayList

/** Hands SDK events to the receivers registered for the event's class ([SeosEventReceiver]). */
class EventRegistry private constructor() {
    /**
     * Copy-on-write lets post iterate while others register; a pair added twice receives each
     * event twice.
     */
    private val receivers = CopyOnWriteArrayList<Pair<EventReceiver, Class<*>>>()

    fun register(receiver: EventReceiver, eventClass: Class<*>) {
        receivers.add(receiver to eventClass)
    }

    fun unregister(receiver: EventReceiver, eventClass: Class<*>) {
        // Removes the first pair equal to both receiver and class; a pair with a different class
        // is kept.
        receivers.remove(receiver to eventClass)
    }

    fun post(event: Any) {
        for ((receiver, eventClass) in receivers) {
            // isInstance also matches subclasses, so a receiver registered for a superclass gets
            // its subclasses' events.
            if (eventClass.isInstance(event)) receiver.onEvent(event)
        }
    }

    companion object {
        private val instance = EventRegistry()

        @JvmStatic
        fun getInstance(context: Context): EventRegistry = instance
    }
}
