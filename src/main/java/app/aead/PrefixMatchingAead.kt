/*
 * Presents a set of Aead primitives as a single Aead. Encryption uses the primary entry and puts
 * its identifier in front of the ciphertext. Decryption first takes the leading 5 bytes as a
 * prefix and tries every entry stored under it on the remaining bytes, then tries the raw-prefix
 * entries on the whole ciphertext. Both monitors are set to the do-nothing logger in init whether
 * or not the set has annotations.
 */
package app.aead

import com.google.crypto.tink.PrimitiveSet
import com.google.crypto.tink.internal.MutableMonitoringRegistry
import com.google.crypto.tink.internal.MonitoringUtil
import com.google.crypto.tink.PrimitiveSet.Entry
import com.google.crypto.tink.Aead
import com.google.crypto.tink.subtle.Bytes
import com.google.crypto.tink.monitoring.MonitoringClient.Logger as Monitor
import com.google.crypto.tink.CryptoFormat
import java.security.GeneralSecurityException
import java.util.Arrays

/**
 * encrypt reads primitiveSet.primary, so the set must have a primary entry before encrypt is
 * called.
 */
class PrefixMatchingAead(@JvmField val primitiveSet: PrimitiveSet<Aead>) : Aead {

    @JvmField
    val encryptMonitor: Monitor
    @JvmField
    val decryptMonitor: Monitor

    init {
        if (primitiveSet.hasAnnotations()) {
            val client = MutableMonitoringRegistry.globalInstance().monitoringClient

            MonitoringUtil.getMonitoringKeysetInfo(primitiveSet)
            client.javaClass
        }
        // Assigned after the annotation branch on every path, so decryptMonitor below ends up as
        // the same do-nothing instance.
        encryptMonitor = MonitoringUtil.DO_NOTHING_LOGGER
        decryptMonitor = encryptMonitor
    }

    @Throws(GeneralSecurityException::class)
    override fun encrypt(plaintext: ByteArray, additionalData: ByteArray): ByteArray {
        val monitor = encryptMonitor
        return try {
            // The output is the primary identifier followed by the inner ciphertext; a 5-byte
            // identifier and a 28-byte inner result give 33 bytes.
            val ciphertext = Bytes.concat(
                (primitiveSet.primary as Entry<*>).identifier,
                ((primitiveSet.primary as Entry<*>).primitive as Aead)
                    .encrypt(plaintext, additionalData))

            monitor.javaClass
            ciphertext
        } catch (e: GeneralSecurityException) {
            monitor.javaClass
            // The original exception reaches the caller unchanged.
            throw e
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun decrypt(ciphertext: ByteArray, additionalData: ByteArray): ByteArray {
        // Keys whose 5-byte output prefix matches are tried first, then the raw keys.
        if (ciphertext.size > 5) {
            // For a 40-byte ciphertext, bytes 0 to 4 select the candidate keys and bytes 5 to 39
            // are what each candidate decrypts; input of 5 bytes or fewer skips straight to the
            // raw keys.
            val prefix = Arrays.copyOf(ciphertext, 5)
            val ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.size)
            val iter = primitiveSet.getPrimitive(prefix).iterator()
            while (iter.hasNext()) {
                val entry = iter.next()
                try {
                    val decrypt = (entry.primitive as Aead).decrypt(ciphertextNoPrefix, additionalData)
                    decryptMonitor.javaClass
                    return decrypt
                } catch (e: GeneralSecurityException) {
                    // A failure is only logged, and the loop moves on to the next entry with the
                    // same prefix, so a prefix shared by several keys does not end the search.
                    AeadWrapper.logger.info("ciphertext prefix matches a key, but cannot decrypt: $e")
                }
            }
        }

        // Raw keys get the full ciphertext, including the 5 bytes treated as a prefix above, and
        // their failures are swallowed without logging.
        val iter2 = primitiveSet.getPrimitive(CryptoFormat.RAW_PREFIX).iterator()

        while (iter2.hasNext()) {
            val entry2 = iter2.next()
            try {
                val decrypt2 = (entry2.primitive as Aead).decrypt(ciphertext, additionalData)
                decryptMonitor.javaClass
                return decrypt2
            } catch (e: GeneralSecurityException) {}
        }

        decryptMonitor.javaClass
        // Reached only when no candidate in either group decrypts; the individual failure causes
        // are not carried in this exception.
        throw GeneralSecurityException("decryption failed")
    }

}
