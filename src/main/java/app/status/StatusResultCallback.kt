/*
 * Turns a status callback into a Task outcome: the task source gets either the message as its
 * result or an exception built from the status.
 */
package app.status

import app.status.DefaultStatusCallback as BaseStatusCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource
import com.google.android.gms.common.internal.ApiExceptionUtil

class StatusResultCallback(@JvmField val source: TaskSource<String>) : BaseStatusCallback() {

    override fun onResult(status: Status, message: String?) {
        // A code of 0 or below succeeds; 7, for example, takes the failure branch.
        val success = status.statusCode <= 0
        val source = this.source
        if (success) {
            // Completes the task only once; a later result is ignored.
            source.trySetResult(message)
        } else {
            // Unlike trySetResult, setException throws if the task is already complete.
            source.setException(ApiExceptionUtil.fromStatus(status))
        }
    }
}
