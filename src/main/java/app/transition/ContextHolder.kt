package app.transition

import android.content.Context

/**
 * The owner of a TransitionReceiver's broadcast receiver: the context it is registered on.
 */
open class ContextHolder(@JvmField val context: Context)
