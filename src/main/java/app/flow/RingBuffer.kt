package app.flow

import app.bundle.Element
import app.fonts.SharedHelpers
import app.parcel.AbstractSharedFlow
import app.wait.Wakeup
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.resume
import kotlin.math.min

/**
 * Circular buffer with a limited capacity.
 */
class RingBuffer<T>(
    /**
     * Maximum number of retained elements.
     */
    val capacity: Int,
    replay: Int,
    onBufferOverflow: BufferOverflow
) : AbstractSharedFlow(), FlowCollector<T> {
    /**
     * Current amount of elements in the buffer.
     */
    var size: Int = 0

    /**
     * Index of the oldest retained element.
     */
    var replayIndex: Long = 0

    /**
     * Index one past the newest buffered element.
     */
    var bufferEndIndex: Long = 0

    /**
     * This index points to the slot where the head of queue is located (head).
     * It is always equal to `min(bufferEndIndex, replayIndex)`.
     */
    val head: Long
        get() = min(bufferEndIndex, replayIndex)

    fun offer(element: T): Boolean {
        val waiters = SharedHelpers.waiters
        val pending = synchronized(this) {
            if (capacity != 0) {
                enqueueLocked(element as Element?)
                bufferEndIndex = head + size
            }
            waiters
        }
        // wake every registered waiter once the lock is released
        for (waiter in pending) {
            waiter?.resume(Wakeup.INSTANCE)
        }
        return true
    }

    override suspend fun emit(value: T) {
        offer(value)
    }

    private fun enqueueLocked(element: Element?) {
        val curSize = size
        var buffer = buffer
        if (buffer == null) {
            buffer = growBuffer(0, 2, null)
        } else if (curSize >= buffer.size) {
            buffer = growBuffer(curSize, buffer.size * 2, buffer)
        }
        buffer[(head + curSize).toInt() and (buffer.size - 1)] = element
        size = curSize + 1
        if (size > capacity) dropFirstLocked()
    }

    private fun dropFirstLocked() {
        val buffer = buffer!!
        buffer[head.toInt() and (buffer.size - 1)] = null
        size--
        val newHead = head + 1
        if (replayIndex < newHead) replayIndex = newHead
        if (bufferEndIndex < newHead) bufferEndIndex = newHead
    }

    /**
     * Buffer, with a capacity always power of two. `null` when it is not allocated yet.
     */
    var buffer: Array<Any?>? = null

    fun growBuffer(curSize: Int, newSize: Int, oldBuffer: Array<Any?>?): Array<Any?> {
        check(newSize > 0) { "Buffer size overflow" }
        val newBuffer = arrayOfNulls<Any>(newSize).also { buffer = it }
        val buffer = oldBuffer ?: return newBuffer
        val head = head
        for (i in 0 until curSize) {
            newBuffer[(head + i).toInt() and (newBuffer.size - 1)] = buffer[(head + i).toInt() and (buffer.size - 1)]
        }
        return newBuffer
    }
}
