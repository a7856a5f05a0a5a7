/*
 * Grants a single-owner lease whose times come from a TimeSource. `acquire` succeeds only when
 * there is no owner and the cooldown set by the last `release` has passed. `release` works only
 * for the current owner, compared by identity, and fixes the next allowed acquire time. A failed
 * `acquire` can throw when the lease has been held too long. Every public method is synchronized
 * on the instance.
 */
package app.codec

class TimedLease(private val timeSource: TimeSource = SystemTimeSource()) {

    /**
     * Compared with `===`, so an equal but distinct object neither owns nor releases the lease.
     */
    private var owner: Any? = null

    /**
     * Starts at 0, so the first acquire succeeds at any non-negative time.
     */
    private var releaseTime: Long = 0L

    /**
     * Set by each successful acquire and left unchanged by release.
     */
    private var acquiredAt: Long = 0L

    // Fails when the lease is free to take again but has been held for more than 20000 since acquiredAt
    private fun checkWindow(time: Long) {
        // The method is reached only on a failed acquire, so it throws only while an owner holds
        // the lease past its cooldown. For example, with acquiredAt 1000 and releaseTime 0, time
        // 21000 returns false but 21001 throws. During a cooldown (time < releaseTime) it never
        // throws.
        if (time >= releaseTime && time > acquiredAt + 20000L) throw IllegalStateException(
            LeaseStringDecoder.decodeThree(
                "",
                (LeaseKeyOne.key() xor 0xb61971ce.toInt()).toChar(),
                (LeaseKeyOne.key() xor 0xb61971bd.toInt()).toChar(),
                (LeaseKeyTwo.key() xor 0xc160dc9d.toInt()).toChar()
            ) + time +
                LeaseStringDecoder.decodeThree(
                    "",
                    (LeaseKeyThree.key() xor 0x478fadc7).toChar(),
                    (LeaseKeyThree.key() xor 0x478fadfd).toChar(),
                    (LeaseKeyThree.key() xor 0x478fad1f).toChar()
                ) + acquiredAt +
                LeaseStringDecoder.decodeTwo(
                    "",
                    (LeaseKeyFour.key() xor 0xe2ad9206.toInt()).toChar(),
                    (LeaseKeyTwo.key() xor 0xc160dc9e.toInt()).toChar()
                ) + releaseTime +
                LeaseStringDecoder.decodeThree(
                    "",
                    (LeaseKeyTwo.key() xor 0xc160dc90.toInt()).toChar(),
                    (LeaseKeyTwo.key() xor 0xc160dc30.toInt()).toChar(),
                    (LeaseKeyThree.key() xor 0x478fad1b).toChar()
                ) + owner
        )
    }

    @Synchronized
    fun acquire(resource: Any): Boolean =
        with(timeSource.now()) {

            if (owner == null && this >= releaseTime) {

                acquiredAt = this
                owner = resource

                true

            } else {

                checkWindow(this)

                false
            }
        }

    /**
     * Java callers also get `release(resource)`, which uses cooldown 0.
     */
    @JvmOverloads
    @Synchronized
    fun release(resource: Any, cooldown: Long = 0): Boolean =
        if (owner === resource) {

            // For example, now 5000 with cooldown 300 makes acquire fail until 5300.
            releaseTime = timeSource.now() + cooldown

            owner = null

            true

        } else false

    @Synchronized
    fun isOwnedBy(resource: Any): Boolean = owner === resource
}
