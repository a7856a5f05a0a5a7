@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EQUALS_MISSING")

package app.transition

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.view.View

import androidx.fragment.app.SpecialEffectsController.Operation.State
import androidx.fragment.app.SpecialEffectsController.Operation

/**
 * Either registers a broadcast receiver on the owner's context, or tracks a fragment
 * operation together with the signal it waits for.
 */
abstract class TransitionReceiver {

    /**
     * Holds the registered BroadcastReceiver in the context form, or the Operation in the
     * operation form; the methods below cast it according to which constructor was used.
     */
    var receiver: Any?

    val owner: Any

    constructor(holder: ContextHolder) {
        this.receiver = null
        this.owner = holder
    }

    constructor(operation: Operation, signal: androidx.core.os.CancellationSignal) {
        this.receiver = operation
        this.owner = signal
    }

    abstract fun createFilter(): IntentFilter?

    abstract fun getFlags(): Int

    abstract fun onTransitionStart()

    /**
     * Unregistering twice is harmless: an IllegalArgumentException from an unknown receiver is
     * swallowed and the field is cleared.
     */
    fun unregister() {
        val obj = this.receiver as BroadcastReceiver?
        if (obj != null) {
            try {
                (this.owner as ContextHolder).context.unregisterReceiver(obj)
            } catch (unused: IllegalArgumentException) {
            }
            this.receiver = null
        }
    }

    /**
     * True when the view's current state equals the operation's final state, or when neither state
     * is VISIBLE; a change in visibility returns false.
     */
    fun isNonVisibleChange(): Boolean {
        val view: View = (this.receiver as Operation).fragment.requireView()
        val state = with(State) { view.asOperationState() }
        val finalState = (this.receiver as Operation).finalState
        if (state != finalState) {
            if (state == State.VISIBLE || finalState == State.VISIBLE) {
                return false
            }
        }
        return true
    }

    /**
     * Always unregisters first so a receiver is never registered twice; a null filter or one with
     * no actions leaves nothing registered.
     */
    fun register() {
        unregister()
        val filter = createFilter()
        if (filter == null || filter.countActions() == 0) {
            return
        }
        if (this.receiver == null) {
            this.receiver = FilterReceiver(0, this)
        }
        (this.owner as ContextHolder).context.registerReceiver(this.receiver as BroadcastReceiver, filter)
    }

    /**
     * The operation completes only when this call removed the signal and the set is then empty,
     * so a signal removed twice does not complete it again.
     */
    fun removeSignal() {
        val operation = this.receiver as Operation
        val signal = this.owner as androidx.core.os.CancellationSignal
        operation.completeSpecialEffect(signal)
    }
}
