package app.strings

/** The obfuscator's string helpers, each handing on to the Kotlin call it stands for. */
object MessageBuilder {
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}
