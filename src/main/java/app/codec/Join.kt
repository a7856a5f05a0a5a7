package app.codec

import encoding.ByteEncoder
import hashing.HashDigest

@JvmOverloads
fun <T> joinStrings(
    separator: CharSequence,
    values: Iterable<T>,
    transform: ((T) -> CharSequence)? = { it.toString() },
): String = values.joinToString(separator, transform = transform)

// Feeds the bytes of every entry into the digest and returns the encoded 32-byte result.
@JvmOverloads
fun <K, V> digestOf(
    map: Map<K, V>,
    transform: (Map.Entry<K, V>) -> ByteArray = { "${it.key}${it.value}".toByteArray() },
): String {
    val digest = HashDigest()
    map.entries.forEach { entry ->
        val bytes = transform(entry)
        digest.update(bytes, 0, bytes.size)
    }
    val result = ByteArray(32)
    digest.finish(0, result)
    return ByteEncoder.encode(result)
}
