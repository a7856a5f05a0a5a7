package app.transform

/** Turns a key's metadata bytes into the text they hold. */
object ByteTransformer {
    @JvmStatic
    fun decodeUtf8(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)
}
