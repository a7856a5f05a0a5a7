package app.codec

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import org.bouncycastle.crypto.digests.SHA3Digest

@Suppress("UNUSED")

/**
 * Returns this when it is not null and matches [l]
 * Otherwise calls [a]
 */
internal fun <T : Any> T?.requireMatchOrElse(
    l: T?.() -> Boolean = { true },
    a: () -> Nothing,
) : T {
    return if (this != null && l()) {
        this
    } else {
        a()
    }
}

/**
 * Returns this when it is `true`
 * Otherwise calls [a]
 */
internal fun Boolean.requireTrueOrElse(a: () -> Nothing) : Boolean {
    return if (this) {
        this
    } else {
        a()
    }
}

/**
 * Calls [a] when this is `false`
 * Otherwise returns this as [T]
 */
inline fun <reified T> T.requireNotFalse(a: () -> Nothing) : T {
    if (this is Boolean && !this) a()
    return this as T
}

/**
 * Returns [value] when it is not null and matches [l]
 * Otherwise calls [a]
 */
internal fun <T : Any> requireNonNullMatchWithDefault(
    value: T?,
    l: T?.() -> Boolean = { true },
    a: () -> Nothing,
) : T {
    return if (value != null && value.l()) {
        value
    } else {
        a()
    }
}

/**
 * Returns true when [supplier] returns true
 * Otherwise calls [a]
 */
internal fun requireTrueFrom(supplier: () -> Boolean, a: () -> Nothing) : Boolean {
    if (!supplier()) {
        a()
    } else {
        return true
    }
}

/**
 * Returns both values as a pair when neither is null
 * and they match [l].
 * Otherwise calls [a]
 */
internal fun <T : Any, U : Any> requirePairOrElse(
    t: T?,
    u: U?,
    l: (T, U) -> Boolean = { _, _ -> true },
    a: () -> Nothing,
) : Pair<T, U> {
    return if (t != null && u != null && l(t, u)) {
        t to u
    } else {
        a()
    }
}

/**
 * Invokes [l] with [this] when it equals [u]
 */
inline fun <T, U : T> T.ifEqual(u: U, l: T.() -> Unit) {
    if (this == u) this.l()
}

/**
 * Invokes [l] with [this] when it differs from [u]
 */
inline fun <T, U : T> T.ifNotEqual(u: U, l: T.() -> Unit) {
    if (this != u) this.l()
}

/**
 * Returns true if [this] is null
 */
inline val <reified T> T.isNull get() = this == null

/**
 * Returns true if [this] is not null
 */
inline val <reified T> T.isNotNull get() = this != null

/**
 * Wraps [this] in an [Iterable]
 */
inline fun <reified T : Any> T?.asIterable(): Iterable<T> =
    listOfNotNull(this)

/**
 * Invokes [l] for every value from [supplier] until it returns null
 */
inline fun <T : Any> forEachSupplied(crossinline supplier: () -> T?, l: T.() -> Unit) {
    val supplied = generateSequence { supplier() }
    for (next in supplied) next.l()
}

/**
 * Digests the bytes of every element and returns the encoded 32-byte result
 */
@OptIn(ExperimentalEncodingApi::class)
inline fun <T> Iterable<T>.hashBytesOf(l : T.() -> ByteArray) : String {
    val digest = SHA3Digest()
    for (next in this) {
        val bytes = next.l()
        digest.update(bytes, 0, bytes.size)
    }
    val output = ByteArray(32)
    digest.doFinal(output, 0)
    return Base64.encode(output)
}

fun Any.simpleClassName(): String = javaClass.simpleName

inline fun <reified T : Any> simpleNameOf(): String = T::class.java.simpleName

/**
 * Returns true if [this] equals one of [items]
 */
internal inline fun <reified T: Any?> T.containsAny(vararg items: T): Boolean =
    this in items


internal inline val CharSequence?.isNullOrEmpty: Boolean
    get(): Boolean {
        return this == null || length == 0
    }

/**
 * Runs [action] on a new [CloseableRegistry] and closes it afterwards
 */
inline fun <T> useCloseable(
    action: CloseableRegistry.() -> T
): T {
    return CloseableRegistry().use { it.action() }
}
