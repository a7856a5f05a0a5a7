package app.codec

/** Key bytes with their type ([KeyMaterial2]). */
interface KeyMaterialSource {
    fun getKeyType(): KeyMaterial.KeyType

    fun getKeyBytes(): ByteArray
}
