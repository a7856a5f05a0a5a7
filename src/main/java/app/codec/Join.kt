/*
 * String helpers: joinStrings wraps joinToString with toString as its default transform, and
 * digestOf hashes map entries with SHA-256 and Base64-encodes the hash.
 */
package app.codec

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import org.bouncycastle.crypto.digests.SHA256Digest

@JvmOverloads
fun <T> joinStrings(
    separator: CharSequence,
    values: Iterable<T>,
    transform: ((T) -> CharSequence)? = { it.toString() },
): String = values.joinToString(separator, transform = transform)

// Feeds the bytes of every entry into the digest and returns the encoded 32-byte result.
@OptIn(ExperimentalEncodingApi::class)
@JvmOverloads
fun <K, V> digestOf(
    map: Map<K, V>,
    transform: (Map.Entry<K, V>) -> ByteArray = { "${it.key}${it.value}".toByteArray() },
): String {
    val digest = SHA256Digest()
    // Entries are fed in the map's iteration order, so the same pairs in another order give
    // another digest.
    map.entries.forEach { entry ->
        val bytes = transform(entry)
        digest.update(bytes, 0, bytes.size)
    }
    val result = ByteArray(32)
    digest.doFinal(result, 0)
    return Base64.encode(result)
}
