/*
 * Holds a key byte array and key type and returns them unchanged, not copied.
 */
package app.codec

open class TypedKeyMaterial(private val keyBytes: ByteArray, private val keyType: KeyMaterial.KeyType) : KeyMaterialSource {
    override fun getKeyType(): KeyMaterial.KeyType {
        return keyType
    }

    override fun getKeyBytes(): ByteArray {
        return keyBytes
    }
}
