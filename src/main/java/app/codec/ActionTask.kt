package app.codec

import android.os.AsyncTask

/**
 * [AsyncTask] that runs [action] on the background thread and returns no result.
 */
class ActionTask(val action: () -> Unit) : AsyncTask<Void, Void, Void>() {
  public override fun doInBackground(vararg ignored: Void?): Void? {
    action()
    return null
  }
}
