package app.transition

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The broadcast receiver that a TransitionReceiver registers: every broadcast its filter lets through starts the
 * owner's transition.
 */
class FilterReceiver(@JvmField val mode: Int, @JvmField val owner: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        (owner as TransitionReceiver).onTransitionStart()
    }
}
