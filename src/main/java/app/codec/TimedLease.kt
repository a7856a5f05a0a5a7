package app.codec

class TimedLease(private val timeSource: TimeSource = SystemTimeSource()) {

    private var owner: Any? = null

    private var releaseTime: Long = 0L

    private var acquiredAt: Long = 0L

    // Fails when the lease is free to take again but has been held for more than 20000 since acquiredAt
    private fun checkWindow(time: Long) {
        if (time >= releaseTime && time > acquiredAt + 20000L) throw IllegalStateException(
            u3adu3adu3adu3adu3ccu3adu3ad.ЅЅ0405Ѕ040504050405(
                "",
                (u3d1u3acu3acu3d1u3d1u3d1u3d1.ѻ047Bѻ047B047Bѻ047B() xor 0xb61971ce.toInt()).toChar(),
                (u3d1u3acu3acu3d1u3d1u3d1u3d1.ѻ047Bѻ047B047Bѻ047B() xor 0xb61971bd.toInt()).toChar(),
                (u3d1u3d1u3acu3d1u3d1u3d1u3d1.ѻѻ047B047Bѻѻ047B() xor 0xc160dc9d.toInt()).toChar()
            ) + time +
                u3adu3adu3adu3adu3ccu3adu3ad.ЅЅ0405Ѕ040504050405(
                    "",
                    (u3d1u3d1u3d1u3acu3d1u3d1u3d1.ѻѻ047Bѻ047Bѻ047B() xor 0x478fadc7).toChar(),
                    (u3d1u3d1u3d1u3acu3d1u3d1u3d1.ѻѻ047Bѻ047Bѻ047B() xor 0x478fadfd).toChar(),
                    (u3d1u3d1u3d1u3acu3d1u3d1u3d1.ѻѻ047Bѻ047Bѻ047B() xor 0x478fad1f).toChar()
                ) + acquiredAt +
                u3adu3adu3adu3adu3ccu3adu3ad.ЅЅЅЅ040504050405(
                    "",
                    (u3d1u3acu3d1u3d1u3d1u3d1u3d1.ѻѻѻ047Bѻѻ047B() xor 0xe2ad9206.toInt()).toChar(),
                    (u3d1u3d1u3acu3d1u3d1u3d1u3d1.ѻѻ047B047Bѻѻ047B() xor 0xc160dc9e.toInt()).toChar()
                ) + releaseTime +
                u3adu3adu3adu3adu3ccu3adu3ad.ЅЅ0405Ѕ040504050405(
                    "",
                    (u3d1u3d1u3acu3d1u3d1u3d1u3d1.ѻѻ047B047Bѻѻ047B() xor 0xc160dc90.toInt()).toChar(),
                    (u3d1u3d1u3acu3d1u3d1u3d1u3d1.ѻѻ047B047Bѻѻ047B() xor 0xc160dc30.toInt()).toChar(),
                    (u3d1u3d1u3d1u3acu3d1u3d1u3d1.ѻѻ047Bѻ047Bѻ047B() xor 0x478fad1b).toChar()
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

    @JvmOverloads
    @Synchronized
    fun release(resource: Any, cooldown: Long = 0): Boolean =
        if (owner === resource) {

            releaseTime = timeSource.now() + cooldown

            owner = null

            true

        } else false

    @Synchronized
    fun isOwnedBy(resource: Any): Boolean = owner === resource
}
