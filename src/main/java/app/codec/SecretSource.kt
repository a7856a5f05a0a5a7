package app.codec

/** A store of secret keys that encrypts data under a key alias ([EncryptedKeyStore]). */
abstract class SecretSource {
    /** Moves to the next alias after [alias] and makes its key; returns the new alias. */
    abstract fun resolveAlias(alias: String?): String

    /**
     * rawKeyB is encrypted under the key of alias keyA, and a null alias is accepted.
     */
    abstract fun encrypt(rawKeyB: ByteArray, keyA: String?): EncryptedData

    abstract fun decrypt(credentials: EncryptedData): ByteArray

    abstract fun clearAllKeys()

    abstract fun checkIntegrity(): Boolean
}
