@file:OptIn(ExperimentalEncodingApi::class)

package app.codec

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * The delimiter must not occur in Base64 output, or splitting would cut segments apart.
 */
private fun joinParts(parts: List<String>): String = parts.joinToString(
  StringDecoder.decodePair(
    "",
    (CharKeyProviderB.value() xor 0xc160dce9.toInt()).toChar(),
    (CharKeyProviderB.value() xor 0xc160dc99.toInt()).toChar(),
  ),
)

/** Splits on the parts delimiter and drops trailing empty segments. */
private fun splitParts(s: String): List<String> = s.split(
  StringDecoder.decodePair(
    "",
    (KeyMaskProviderA.value() xor 0xb6197193.toInt()).toChar(),
    (KeyMaskProviderB.value() xor 0x478fad18).toChar(),
  ),
).dropLastWhile { it.isEmpty() }

/**
 * Encodes each slice with `Base64` and joins the results with the parts delimiter.
 * Inverse of [unpackParts].
 */
fun Array<ByteArray>.packParts(): String = joinParts(encodeEach(this))

/**
 * Splits on the parts delimiter and decodes each segment via `Base64`.
 * Inverse of [packParts]; an empty input string yields an empty array.
 */
fun String.unpackParts(): Array<ByteArray> = decodeEach(splitParts(this))

/**
 * Decodes the UTF-8 bytes as a parts string and unpacks it into the slice array.
 * Inverse of [Array.toByteStream].
 */
fun ByteArray.toParts(): Array<ByteArray> = String(this, Charsets.UTF_8).unpackParts()

/**
 * Packs the slices into a parts string and returns its UTF-8 bytes.
 * Inverse of [ByteArray.toParts].
 */
fun Array<ByteArray>.toByteStream(): ByteArray = packParts().toByteArray(Charsets.UTF_8)

/**
 * Each part is encoded separately with standard, padded Base64. An empty part becomes an empty
 * segment, and if it comes last, splitParts drops it, so the decoded array comes back shorter.
 */
private fun encodeEach(parts: Array<ByteArray>): List<String> =
  parts.map { Base64.encode(it) }

/**
 * Base64.decode throws IllegalArgumentException on a malformed segment.
 */
private fun decodeEach(encoded: List<String>): Array<ByteArray> =
  encoded.map { Base64.decode(it) }.toTypedArray()
