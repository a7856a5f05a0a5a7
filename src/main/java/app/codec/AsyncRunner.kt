/*
 * Helpers that run a block off the calling thread and deliver its outcome through callbacks.
 * runAsync hands AsyncTask's thread pool executor to executeOn, which builds the task with
 * createTask and starts it. A thrown error is caught in the background, kept in a field, then
 * reported from onPostExecute.
 */
package app.codec

import android.os.AsyncTask
import java.util.concurrent.Executor

fun <T> runAsync(
    block: () -> T,
    onError: (Throwable) -> Unit,
    onResult: (T) -> Unit,
): AsyncTask<Void, Void, T> = executeOn(AsyncTask.THREAD_POOL_EXECUTOR, block, onError, onResult)

fun <T> executeOn(
    executor: Executor,
    block: () -> T,
    onError: (Throwable) -> Unit,
    onResult: (T) -> Unit,
): AsyncTask<Void, Void, T> = createTask(block, onError, onResult).executeOnExecutor(executor)

// Runs [block] in the background; its result, null too, goes to [onResult], or the caught error goes to [onError].
fun <T> createTask(
    block: () -> T,
    onError: (Throwable) -> Unit,
    onResult: (T) -> Unit,
): AsyncTask<Void, Void, T> = object : AsyncTask<Void, Void, T>() {
    // Set only by the catch in doInBackground; whether it is initialized decides which callback
    // gets called.
    private lateinit var error: Throwable

    @Suppress("UNCHECKED_CAST")
    override fun doInBackground(vararg params: Void?): T {
        return try {
            block()
        } catch (t: Throwable) {
            error = t
            null as T
        }
    }

    override fun onPostExecute(result: T?) {
        if (!this::error.isInitialized) {
            onResult(result as T)
            return
        }

        onError(error)
    }
}
