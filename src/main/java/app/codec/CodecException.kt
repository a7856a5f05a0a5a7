/*
 * Unchecked exception that carries only a message.
 */
package app.codec

class CodecException(message: String) : RuntimeException(message)
