package app.status

import com.google.android.gms.common.api.Status
import e3.TaskSource
import kotlin.jvm.internal.s_2

class StatusResultCallback(@JvmField val source: TaskSource<String>) : BaseStatusCallback() {

    override fun onStatusResult(status: Status, message: String?) {
        // Status codes at or below zero count as success; any positive code routes to the
        // exception path.
        val success = status.statusCode <= 0
        val source = this.source
        if (success) {
            // Completes the task only once; a later result is ignored.
            val task = source.task
            synchronized(task.lock) {
                if (task.completed) {
                    return
                }
                task.completed = true
                task.result = message
            }
            // Listeners are dispatched outside the lock, and only by the call that completed the
            // task.
            task.listeners.dispatch(task)
        } else {
            source.setException(s_2.G(status))
        }
    }
}
