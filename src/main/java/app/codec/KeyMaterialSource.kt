package app.codec

/** Key bytes with their type ([TypedKeyMaterial]). */
interface KeyMaterialSource {
    fun getKeyType(): KeyMaterial.KeyType

    /**
     * getKeyType tells which kind of key these bytes hold.
     */
    fun getKeyBytes(): ByteArray
}
