package app.codec

import android.content.SharedPreferences
import com.assaabloy.mobilekeys.api.internal.statistics.ValidEventFilter

/** The statistics events the server accepts ([EventSaveAction] stores them), kept in [preferences]. */
class EventStore(@JvmField val preferences: SharedPreferences) {
    @JvmField
    var validEventFilter: ValidEventFilter = ValidEventFilter()

    companion object {
        /** How often fetching the accepted events failed ([FailureHandler]). */
        @Volatile
        @JvmStatic
        var failures: Int = 0
            // Only reportFailure changes the count; @Volatile makes each write visible to readers
            // on other threads.
            private set

        @JvmStatic
        fun reportFailure() {
            failures++
        }
    }
}
