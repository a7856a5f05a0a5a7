/*
 * Sorts a list of key items by status and reports the outcome. ADD items add their names to a
 * success list, while FAIL items and ApiExceptions raised while handling an item go to fail, which
 * reports and throws, so execute ends early. SKIP and other statuses add nothing. If the loop
 * completes, one success event carrying all collected names goes to the optional reporter. The
 * result then wraps the callback when one was supplied.
 */
package app.codec

import com.assaabloy.mobilekeys.api.MigrationException
import com.assaabloy.mobilekeys.api.MobileKeysCallback
import com.assaabloy.mobilekeys.api.internal.util.ApiException

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Both reporter and callback may be null: with no reporter nothing is reported, and with no
 * callback execute returns SimpleResult(true).
 */
class KeyMigrator(
    items: List<KeyItem>,
    private val reporter: EventReporter? = null,
    private val callback: MobileKeysCallback? = null
) : MigrationStep {
    private val items: List<KeyItem> = items
    private val logger: Logger = LoggerFactory.getLogger(KeyMigrator::class.java)

    companion object {
        // These companion vars are shared by every instance and, being JvmField, writable from
        // Java; the checks in execute and fail reread them on each pass.
        @JvmField
        var counter: Int = 6
        @JvmField
        var offset: Int = 1
        @JvmField
        var modulus: Int = 2
        @JvmField
        var checkValue: Int = 0

        @JvmStatic
        fun offsetValue(): Int = 1
        @JvmStatic
        fun resetValue(): Int = 54
    }

    override fun execute(): MigrationResult {
        StringDecoder.decode(
            "",
            (KeyMaskProviderA.keyA() xor 0xe2ad92a9.toInt()).toChar(),
            (KeyMaskProviderD.keyD() xor 0xc160dc94.toInt()).toChar()
        )

        val successKeys = mutableListOf<String>()
        for (item in items) {
            val trace = StringBuilder(
                StringDecoder.decode(
                    "",
                    (KeyMaskProviderD.keyD() xor 0xc160dc14.toInt()).toChar(),
                    (KeyMaskProviderA.keyA() xor 0xe2ad92d2.toInt()).toChar()
                )
            )
            val keyName = KeyItemNames.nameOf(item)

            // With the defaults, (1 + 6) * 6 = 42 and 42 % 2 = 0, which equals checkValue 0, so
            // the reassignment is skipped.
            if ((offsetValue() + counter) * counter % modulus != checkValue) {
                counter = 74
                checkValue = resetValue()
            }
            trace.append(keyName)

            try {
                when (item.status) {
                    KeyItem.Status.FAIL -> {
                        // Because fail returns Nothing, the loop stops at the first FAIL item and
                        // later items are never examined; the failure event lists only the ADD
                        // names seen before it.
                        fail(successKeys, KeyItemNames.nameOf(item), null)
                    }
                    KeyItem.Status.SKIP -> {
                        StringDecoder.decode(
                            "",
                            (KeyMaskProviderD.keyD() xor 0xc160dcbd.toInt()).toChar(),
                            (KeyMaskProviderD.keyD() xor 0xc160dc9c.toInt()).toChar()
                        )
                        KeyItemNames.nameOf(item)
                    }
                    KeyItem.Status.ADD -> {
                        // Names are kept in item order and duplicates are not removed.
                        successKeys.add(KeyItemNames.nameOf(item))
                    }
                    else -> {}
                }
            } catch (e: ApiException) {
                fail(successKeys, KeyItemNames.nameOf(item), e)
            }
        }

        // An empty items list, or one with no ADD items, produces no success event.
        if (successKeys.isNotEmpty()) {
            reporter?.report(MigrationSuccessEvent(successKeys))
        }

        return if (callback != null) CallbackResult(callback) else SimpleResult(true)
    }

    /**
     * Always throws, so callers can treat a call as the end of the current path.
     */
    private fun fail(succeeded: List<String>, failedKey: String, cause: ApiException?): Nothing {
        StringDecoder.decode(
            "",
            (KeyMaskProviderD.keyD() xor 0xc160dcfa.toInt()).toChar(),
            (CharKeyProviderA.keyC() xor 0x478fad1a).toChar()
        )
        val savedKey = CharKeyProviderA.keyC()

        // Opaque predicate: (n + 1) * n is always even, so this branch never runs
        if ((offset + counter) * counter % modulus != checkValue) {
            counter = 32
            checkValue = resetValue()
        }

        StringDecoder.decodeTripleKey(
            "",
            (savedKey xor 0x478fad22).toChar(),
            (KeyMaskProviderA.keyA() xor 0xe2ad922e.toInt()).toChar(),
            (0x478fad1a xor CharKeyProviderA.keyC()).toChar()
        )
        // The event goes out before the throw so the reporter learns which keys succeeded before
        // the failing one.
        reporter?.report(MigrationFailureEvent(succeeded, failedKey))
        // A present ApiException is chained as the cause; either way the message ends with the
        // failing key's name.
        if (cause != null) {
            val msg = StringBuilder(
                StringDecoder.decode(
                    "",
                    (KeyMaskProviderD.keyD() xor 0xc160dc80.toInt()).toChar(),
                    (KeyMaskProviderA.keyA() xor 0xe2ad92d2.toInt()).toChar()
                )
            )
            msg.append(failedKey)
            throw MigrationException(msg.toString(), cause)
        } else {
            val msg2 = StringBuilder(
                StringDecoder.decode(
                    "",
                    (CharKeyProviderB.keyE() xor 0xb61971da.toInt()).toChar(),
                    (KeyMaskProviderD.keyD() xor 0xc160dc9e.toInt()).toChar()
                )
            )
            msg2.append(failedKey)
            throw MigrationException(msg2.toString())
        }
    }
}
