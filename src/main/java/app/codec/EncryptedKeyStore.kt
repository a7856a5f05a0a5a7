/*
 * Encrypts and decrypts byte arrays with symmetric keys kept in one KeyStore shared by every
 * instance, naming each key after a KeyAliases.Instance value. encrypt picks an alias, gets or
 * makes its key through getOrCreateKey, streams the data through a new Cipher in runCipher, and
 * returns the ciphertext, the IV and the alias together as EncryptedData. decrypt reads the alias
 * and IV back from that object to undo the work. resolveAlias moves to the next alias and replaces
 * its key, and clearAllKeys removes every alias's key and one preference entry. Each public
 * operation reports failure as ApiException with an InternalErrorCode.
 */
package app.codec

import android.annotation.TargetApi
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Requires API 23 because generateKey builds its key with KeyGenParameterSpec.
 */
@TargetApi(23)
open class EncryptedKeyStore(private val preferences: SharedPreferences) : SecretSource() {

    private val logger: Logger = LoggerFactory.getLogger(EncryptedKeyStore::class.java)

    /**
     * Only entry that sets chunkSize; its payload is checked once, when the instance is built.
     */
    private val entries = listOf(Entry({ StoreConstants.KEY_STORE_INITIALIZER }, 0x800))

    /**
     * Takes the length of the first entry whose payload returns true, so 0x800 (2048 bytes) when
     * StoreConstants.KEY_STORE_INITIALIZER is true and 0x4000 (16384 bytes) otherwise.
     */
    private val chunkSize = entries.find { it.payload() }?.length ?: 0x4000

    /**
     * Falls back to DEFAULT for an unknown or null name, then takes the instance after it. Any old
     * key under that name is deleted before getOrCreateKey runs, so the caller always gets a newly
     * generated key.
     */
    override fun resolveAlias(alias: String?): String {
        try {
            val nextAlias = KeyAliases.Instance.fromName(alias, KeyAliases.Instance.DEFAULT).next().name
            deleteKey(nextAlias)
            getOrCreateKey(nextAlias)
            return nextAlias
        } catch (e: Exception) {
            throw ApiException(InternalErrorCode.INTERNAL_ERROR, e)
        }
    }

    /**
     * The alias stored in the returned EncryptedData is the resolved Instance name, not keyA, so a
     * later decrypt finds the same key.
     */
    override fun encrypt(rawKeyB: ByteArray, keyA: String?): EncryptedData {
        try {
            val alias = KeyAliases.Instance.fromName(keyA, KeyAliases.Instance.DEFAULT).name
            val key = getOrCreateKey(alias)
            return encryptData(rawKeyB, key, alias)
        } catch (e: Exception) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED, e)
        }
    }

    /**
     * If the alias's key has been deleted, getOrCreateKey makes a new one, and decryption then
     * fails and is reported as DATA_STORAGE_DECRYPTION_FAILED.
     */
    override fun decrypt(credentials: EncryptedData): ByteArray {
        try {
            val alias = credentials.getAlias()
            val key = getOrCreateKey(alias)
            val encryptedData = credentials.getData()
            val iv = credentials.getIv()
            return decryptData(encryptedData, key, iv)
        } catch (e: Exception) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
        }
    }

    /**
     * Deletes the key for every Instance value, missing or not, because deleteKey checks first.
     */
    override fun clearAllKeys() {
        try {
            for (entry in KeyAliases.Instance.values()) {
                deleteKey(entry.name)
            }
            // commit writes the change synchronously, so the removal has happened by the time this
            // method returns.
            preferences
                .edit()
                .remove(StringDecoder.decode("",
                    (SeedBeta.value() xor 0xc160dc98.toInt()).toChar(),
                    (SeedGamma.value() xor 0x478fad1c).toChar()))
                .commit()
        } catch (exception: Exception) {
            throw ApiException(InternalErrorCode.INTERNAL_ERROR, exception)
        }
    }

    override fun checkIntegrity(): Boolean {
        return false
    }

    @TargetApi(19)
    private fun encryptData(data: ByteArray, key: Key, keyAlias: String): EncryptedData {
        return try {
            // The cipher getter makes a new Cipher on each read, so it is read once here; init and
            // the IV must belong to the same object.
            val cipher: Cipher = this.cipher
            // No IV is passed, so the cipher supplies its own; cipher.iv then reads it back for
            // storage.
            cipher.init(Cipher.ENCRYPT_MODE, key)
            // decoded text is not used
            StringDecoder.decodeExtended("",
                (SeedDelta.value() xor 0xe2ad92e8.toInt()).toChar(),
                (SeedAlpha.value() xor 0xb61971d9.toInt()).toChar(),
                (SeedDelta.value() xor 0xe2ad92d6.toInt()).toChar())
            // The ciphertext is useless without this IV, and decryptData needs it again through
            // IvParameterSpec.
            EncryptedData(runCipher(cipher, data), cipher.iv, keyAlias)
        } catch (e: InvalidKeyException) {
            throw RuntimeException(
                StringDecoder.decode("",
                    (SeedDelta.value() xor 0xe2ad92d2.toInt()).toChar(),
                    (SeedAlpha.value() xor 0xb6197160.toInt()).toChar()) +
                    keyAlias +
                    StringDecoder.decode("",
                        (SeedBeta.value() xor 0xc160dcd7.toInt()).toChar(),
                        (SeedBeta.value() xor 0xc160dc99.toInt()).toChar()) +
                    key.algorithm +
                    StringDecoder.decode("",
                        (SeedDelta.value() xor 0xe2ad92c0.toInt()).toChar(),
                        (0xe2ad92d6.toInt() xor SeedDelta.value()).toChar()) +
                    key.format +
                    StringDecoder.decodeExtended("",
                        (SeedBeta.value() xor 0xc160dcd8.toInt()).toChar(),
                        (SeedGamma.value() xor 0x478fad76).toChar(),
                        (SeedAlpha.value() xor 0xb6197161.toInt()).toChar()) +
                    StringDecoder.decodeExtended("",
                        (SeedGamma.value() xor 0x478fadc8).toChar(),
                        (SeedAlpha.value() xor 0xb6197128.toInt()).toChar(),
                        (SeedBeta.value() xor 0xc160dc9e.toInt()).toChar()) +
                    (key.encoded?.size?.toString() ?: StringDecoder.decode("",
                        (SeedGamma.value() xor 0x478fadea).toChar(),
                        (SeedGamma.value() xor 0x478fad16).toChar())),
                e)
        } catch (e: GeneralSecurityException) {
            // These RuntimeExceptions are caught by encrypt and wrapped as
            // DATA_STORAGE_ENCRYPTION_FAILED.
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    @TargetApi(19)
    private fun decryptData(encryptedData: ByteArray, key: Key, iv: ByteArray): ByteArray {
        return try {
            val cipher: Cipher = this.cipher
            // Uses the IV saved at encryption time; without it CBC-style decryption cannot recover
            // the first block.
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            // decoded text is not used
            StringDecoder.decodeExtended("",
                (SeedDelta.value() xor 0xe2ad9258.toInt()).toChar(),
                (SeedGamma.value() xor 0x478fad79).toChar(),
                (SeedAlpha.value() xor 0xb6197162.toInt()).toChar())
            runCipher(cipher, encryptedData)
        } catch (e: GeneralSecurityException) {
            // decrypt catches this ApiException too and wraps it once more with the same code.
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
        } catch (e: IOException) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
        }
    }

    /**
     * Open, so a subclass can supply a different Cipher.
     */
    open val cipher: Cipher
        get() = Cipher.getInstance(StringDecoder.decodeExtended("",
            (SeedAlpha.value() xor 0xb61971d0.toInt()).toChar(),
            (SeedAlpha.value() xor 0xb619714b.toInt()).toChar(),
            (SeedAlpha.value() xor 0xb6197160.toInt()).toChar()))

    @Throws(
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class
    )
    open fun getOrCreateKey(alias: String): Key {
        var key: Key? = keyStore.getKey(alias, null)
        // A null key or a missing alias both trigger generation, so a first call for any alias
        // succeeds without setup.
        if (key == null || !keyStore.containsAlias(alias)) {
            key = generateKey(alias)
        }
        return key
    }

    @TargetApi(23)
    @Throws(
        InvalidAlgorithmParameterException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    /**
     * The provider generates the key and stores it in the keystore under alias, which is how later
     * getOrCreateKey calls find it.
     */
    open fun generateKey(alias: String): Key {
        val keyGenerator = KeyGenerator.getInstance(
            StringDecoder.decodeExtended("",
                (SeedAlpha.value() xor 0xb6197145.toInt()).toChar(),
                (SeedBeta.value() xor 0xc160dc85.toInt()).toChar(),
                (SeedAlpha.value() xor 0xb6197166.toInt()).toChar()),
            StringDecoder.decode("",
                (SeedAlpha.value() xor 0xb6197149.toInt()).toChar(),
                (SeedAlpha.value() xor 0xb6197161.toInt()).toChar()))
        // The key may both encrypt and decrypt, needs no user authentication, and is KEY_SIZE
        // (128) bits long.
        val keySpec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(StringDecoder.decode("",
                (SeedAlpha.value() xor 0xb6197138.toInt()).toChar(),
                (SeedDelta.value() xor 0xe2ad92d0.toInt()).toChar()))
            .setEncryptionPaddings(StringDecoder.decodeExtended("",
                (SeedAlpha.value() xor 0xb6197198.toInt()).toChar(),
                (SeedBeta.value() xor 0xc160dc5e.toInt()).toChar(),
                (SeedAlpha.value() xor 0xb6197160.toInt()).toChar()))
            .setUserAuthenticationRequired(false)
            .setRandomizedEncryptionRequired(false)
            .setKeySize(KEY_SIZE)
            .build()
        keyGenerator.init(keySpec)
        return keyGenerator.generateKey()
    }

    /**
     * A KeyStoreException is swallowed, so deleting a missing or unreadable alias does nothing.
     */
    open fun deleteKey(alias: String) {
        try {
            if (hasKey(alias)) {
                keyStore.deleteEntry(alias)
            }
        } catch (ignored: KeyStoreException) {
        }
    }

    /**
     * Returns false when the keystore throws, which deleteKey treats the same as a missing key.
     */
    open fun hasKey(alias: String): Boolean {
        var containsAlias = false
        try {
            containsAlias = keyStore.containsAlias(alias)
        } catch (ignored: KeyStoreException) {
        }
        return containsAlias
    }

    /**
     * Streams the input in chunkSize pieces; for example, 5000 bytes with a 2048 chunk are written
     * as 2048, 2048 and 904.
     */
    private fun runCipher(cipher: Cipher, inputData: ByteArray): ByteArray {
        val inputStream = ByteArrayInputStream(inputData)
        val outputStream = ByteArrayOutputStream()
        val cipherOutputStream = CipherOutputStream(outputStream, cipher)
        try {
            val buffer = ByteArray(chunkSize)
            var bytesRead: Int
            // read returns -1 at the end of input; for empty input the loop ends on the first
            // read.
            while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                cipherOutputStream.write(buffer, 0, bytesRead)
            }
            inputStream.close()
            // Closing the CipherOutputStream runs the cipher's final step and flushes the last
            // block and padding, so the result is complete only after this.
            cipherOutputStream.close()
        } catch (e: Throwable) {
            // close the cipher stream quietly before passing the failure on
            try {
                // Closed again on failure so the cipher stream does not stay open; an IOException
                // from this close is dropped so the original error is rethrown.
                cipherOutputStream.close()
            } catch (ignored: IOException) {
            }
            throw e
        }
        // Read only after the cipher stream has closed, when all output is in outputStream.
        return outputStream.toByteArray()
    }

    /**
     * Pairs a condition with a chunk length and has data-class-style helpers written out by hand.
     */
    class Entry(val payload: () -> Boolean, val length: Int) {
        fun component1(): () -> Boolean {
            return payload
        }

        fun component2(): Int {
            return length
        }

        fun copy(payload: () -> Boolean = this.payload, length: Int = this.length): Entry {
            return Entry(payload, length)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false
            // Lambdas compare by identity, so two entries are equal only when they share the same
            // payload object.
            return payload == other.payload && length == other.length
        }

        /**
         * Combines the two fields the same way as equals, so equal entries get equal hashes.
         */
        override fun hashCode(): Int {
            return payload.hashCode() * 31 + length
        }

        override fun toString(): String {
            return StringDecoder.decodeExtended("",
                (SeedDelta.value() xor 0xe2ad92b0.toInt()).toChar(),
                (SeedBeta.value() xor 0xc160dc28.toInt()).toChar(),
                (SeedDelta.value() xor 0xe2ad92d6.toInt()).toChar()) +
                payload +
                StringDecoder.decode("",
                    (SeedAlpha.value() xor 0xb61971ad.toInt()).toChar(),
                    (SeedDelta.value() xor 0xe2ad92d4.toInt()).toChar()) +
                length +
                StringDecoder.decodeExtended("",
                    (SeedDelta.value() xor 0xe2ad9208.toInt()).toChar(),
                    (SeedGamma.value() xor 0x478fad1d).toChar(),
                    (SeedGamma.value() xor 0x478fad18).toChar())
        }
    }

    companion object {
        /**
         * Key length in bits, passed to setKeySize.
         */
        private const val KEY_SIZE = 128

        private val PRIMARY_TEXT: String = StringDecoder.decode("",
            (SeedAlpha.value() xor 0xb6197140.toInt()).toChar(),
            (SeedBeta.value() xor 0xc160dc9d.toInt()).toChar())

        private val SECONDARY_TEXT: String = StringDecoder.decode("",
            (SeedGamma.value() xor 0x478fadde).toChar(),
            (SeedDelta.value() xor 0xe2ad92d2.toInt()).toChar())

        /**
         * Built on first use and shared by every instance; if createKeyStore throws, the next
         * access tries again.
         */
        private val KEY_STORE_LAZY: Lazy<KeyStore> = lazy {
            createKeyStore()
        }

        private val keyStore: KeyStore
            get() = KEY_STORE_LAZY.value

        /**
         * load(null) initializes the keystore without an input stream.
         */
        private fun createKeyStore(): KeyStore {
            try {
                val keyStore = KeyStore.getInstance(StringDecoder.decode("",
                    (SeedDelta.value() xor 0xe2ad9208.toInt()).toChar(),
                    (SeedDelta.value() xor 0xe2ad92d9.toInt()).toChar()))
                keyStore.load(null)
                // decoded text is not used
                StringDecoder.decodeExtended("",
                    (SeedGamma.value() xor 0x478fad1e).toChar(),
                    (SeedGamma.value() xor 0x478fad5e).toChar(),
                    (SeedGamma.value() xor 0x478fad1d).toChar())
                return keyStore
            } catch (e: Exception) {
                // Reported with the decryption code even when the first access comes from encrypt,
                // where it is wrapped again.
                throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
            }
        }
    }
}
