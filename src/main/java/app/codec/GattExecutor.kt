package app.codec

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** The thread on which the SDK's BLE work runs: a [Handler] that is also an [Executor]. */
class GattExecutor(looper: Looper) : Handler(looper), Executor {
    override fun execute(command: Runnable) {
        // Queues the command on the looper's thread; it never runs inline on the caller.
        post(command)
    }
}
