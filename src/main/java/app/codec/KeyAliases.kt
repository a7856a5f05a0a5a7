package app.codec

/** The aliases of the secret-storage keys, used in turn ([EncryptedKeyStore.resolveAlias]). */
class KeyAliases {
    enum class Instance {
        DEFAULT,
        SECOND,
        THIRD;

        /**
         * Wraps around: THIRD.next() gives DEFAULT.
         */
        fun next(): Instance = values()[(ordinal + 1) % values().size]

        companion object {
            @JvmStatic
            fun fromName(name: String?, default: Instance): Instance =
                values().firstOrNull { it.name == name } ?: default
        }
    }
}

/** Settings of the secret storage. */
object StoreConstants {
    /** Whether the key store encrypts in chunks of 2 KB (else 16 KB). */
    const val KEY_STORE_INITIALIZER: Boolean = true
}
