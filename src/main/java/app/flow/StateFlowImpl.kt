package app.flow

import app.parcel.AbstractSharedFlow
import app.support.ReaderUtil
import kotlinx.coroutines.flow.FlowCollector

class StateFlowImpl(
    initialState: Any?
) : AbstractSharedFlow(), ValueSource, FlowCollector<Any> {
    var sequence: Int = 0

    @Volatile
    private var _state: Any? = initialState

    fun setState(value: Cloneable?) {
        val newState = value ?: ReaderUtil.nullSymbol
        var curSequence: Int
        synchronized(this) {
            val oldState = _state
            if (oldState == newState) return // nothing changed
            _state = newState
            if (sequence and 1 == 0) { // even sequence
                curSequence = sequence + 1
                sequence = curSequence
            } else { // odd sequence (otherwise it is already updating)
                curSequence = sequence + 2
                sequence = curSequence
                return // enqueue it for update
            }
        }
        while (true) {
            synchronized(this) {
                if (sequence == curSequence) { // nothing changed, we are done
                    sequence = curSequence + 1
                    return // done
                }
                // reread everything for the next loop under the lock
                curSequence = sequence
            }
        }
    }

    override suspend fun emit(value: Any) {
        setState(value as Cloneable?)
    }

    override val value: Any?
        get() {
            val state = _state
            return if (state === ReaderUtil.nullSymbol) null else state
        }
}
