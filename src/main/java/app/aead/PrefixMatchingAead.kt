package app.aead

import com.google.crypto.tink.PrimitiveSet as q
import com.google.crypto.tink.internal.MutableMonitoringRegistry as m_2
import com.google.crypto.tink.internal.MonitoringUtil as x_2
import com.google.crypto.tink.PrimitiveSet.Entry
import com.google.crypto.tink.Aead
import com.google.crypto.tink.subtle.Bytes
import com.google.crypto.tink.monitoring.MonitoringClient.Logger as Monitor
import parcel.ParcelWriter
import java.security.GeneralSecurityException
import java.util.Arrays

class PrefixMatchingAead(@JvmField val primitiveSet: q<Aead>) : Aead {

    @JvmField
    val encryptMonitor: Monitor
    @JvmField
    val decryptMonitor: Monitor

    init {
        if (primitiveSet.hasAnnotations()) {
            val client = m_2.globalInstance().monitoringClient
            val activeClient = client

            x_2.getMonitoringKeysetInfo(primitiveSet)
            activeClient.javaClass
        }
        encryptMonitor = x_2.DO_NOTHING_LOGGER
        decryptMonitor = encryptMonitor
    }

    @Throws(GeneralSecurityException::class)
    override fun encrypt(plaintext: ByteArray, additionalData: ByteArray): ByteArray {
        val monitor = encryptMonitor
        return try {
            val scannerInput = Bytes.concat(
                (primitiveSet.primary as Entry<*>).identifier,
                ((primitiveSet.primary as Entry<*>).primitive as Aead)
                    .encrypt(plaintext, additionalData))

            val keyId: Int = (primitiveSet.primary as Entry<*>).keyId
            val length: Int = plaintext.size
            monitor.javaClass
            scannerInput
        } catch (e: GeneralSecurityException) {
            monitor.javaClass
            throw e
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun decrypt(ciphertext: ByteArray, additionalData: ByteArray): ByteArray {
        // Keys whose 5-byte output prefix matches are tried first, then the raw keys.
        if (ciphertext.size > 5) {
            val prefix = Arrays.copyOf(ciphertext, 5)
            val prefixLength = Arrays.copyOfRange(ciphertext, 5, ciphertext.size)
            val iter = (primitiveSet.getPrimitive(prefix) as List<*>).iterator()
            while (iter.hasNext()) {
                val entry = iter.next() as Entry<*>
                try {
                    val decrypt = (entry.primitive as Aead).decrypt(prefixLength, additionalData)
                    val length: Int = prefixLength.size

                    decryptMonitor.javaClass
                    return decrypt
                } catch (e: GeneralSecurityException) {
                    AeadWrapper.logger.info("ciphertext prefix matches a key, but cannot decrypt: $e")
                }
            }
        }

        val iter2 = (primitiveSet.getPrimitive(ParcelWriter.FALLBACK_ID) as List<*>).iterator()

        while (iter2.hasNext()) {
            val entry2 = iter2.next() as Entry<*>
            try {
                val decrypt2 = (entry2.primitive as Aead).decrypt(ciphertext, additionalData)
                decryptMonitor.javaClass
                return decrypt2
            } catch (e: GeneralSecurityException) {}
        }

        decryptMonitor.javaClass
        throw GeneralSecurityException("decryption failed")
    }

}
