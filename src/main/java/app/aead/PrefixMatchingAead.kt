package app.aead

import androidx.emoji2.text.q
import com.google.crypto.tink.internal.m_2
import com.google.crypto.tink.internal.x_2
import config.KeyConfig
import crypto.Aead
import crypto.Entry
import kotlin.jvm.internal.s_2
import monitoring.Monitor
import parcel.ParcelWriter
import java.security.GeneralSecurityException
import java.util.Arrays

class PrefixMatchingAead(@JvmField val primitiveSet: q) : Aead {

    @JvmField
    val encryptMonitor: Monitor
    @JvmField
    val decryptMonitor: Monitor

    init {
        if ((primitiveSet.d as KeyConfig).entries.isNotEmpty()) {
            val client = m_2.b.a.get()
            val activeClient = client ?: m_2.c

            x_2.i(primitiveSet)
            activeClient.javaClass
        }
        encryptMonitor = x_2.e
        decryptMonitor = encryptMonitor
    }

    @Throws(GeneralSecurityException::class)
    override fun encrypt(plaintext: ByteArray, additionalData: ByteArray): ByteArray {
        val monitor = encryptMonitor
        return try {
            val scannerInput = s_2.r(
                (primitiveSet.b as Entry<*>).identifier(),
                ((primitiveSet.b as Entry<*>).primitive as Aead)
                    .encrypt(plaintext, additionalData))

            val keyId: Int = (primitiveSet.b as Entry<*>).keyId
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
            val iter = (primitiveSet.b(prefix) as List<*>).iterator()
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

        val iter2 = (primitiveSet.b(ParcelWriter.FALLBACK_ID) as List<*>).iterator()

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
