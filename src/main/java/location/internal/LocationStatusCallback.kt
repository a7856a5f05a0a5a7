package location.internal

import android.location.Location
import com.google.android.gms.tasks.TaskCompletionSource

/** The location-status callback binder that completes the task of a last-location request. */
class LocationStatusCallback(@JvmField val taskSource: TaskCompletionSource<Location?>) : LocationStatusStub()
