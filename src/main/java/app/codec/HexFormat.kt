package app.codec

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Creates a logger named after the receiver's reified class.
 */
inline fun <reified T : Any> T.newLoggerFor(): Logger = LoggerFactory.getLogger(T::class.java)

/** Unsigned hex of the value, left-padded with '0' to at least 8 characters. */
fun Int.toHex8(): String = (toLong() and 0xffffffffL).toString(16).padStart(8, '0')

/** Renders `System.identityHashCode` as 8-char lowercase hex. */
fun <T> T.identityHex(): String = System.identityHashCode(this).toHex8()

/**
 * Gets a logger named after the receiver's reified class.
 */
inline fun <reified T : Any> T.loggerFor(): Logger = LoggerFactory.getLogger(T::class.java)
