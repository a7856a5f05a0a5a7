/*
 * Presents the Handler constructor as a zero-arity function reference. It reports Handler as the
 * owner and returns StringDecoder strings as its name and signature.
 */
package app.codec

import android.os.Handler
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

// Reference to the Handler constructor, used as a no-argument factory.
object HandlerFactoryRef : FunctionReference(0), () -> Any? {
    override val name: String
        get() = StringDecoder.decodePair(
            "",
            (XorKeyTwo.key() xor 0xc160dcaf.toInt()).toChar(),
            (XorKeyTwo.key() xor 0xc160dc9f.toInt()).toChar(),
        )

    override fun getOwner(): KDeclarationContainer {
        return Handler::class
    }

    override fun getSignature(): String {
        return StringDecoder.decodePair(
            "",
            (XorKeyFour.key() xor 0xb61971cd.toInt()).toChar(),
            (XorKeyOne.key() xor 0xe2ad92d0.toInt()).toChar(),
        )
    }

    /**
     * Each call builds a new Handler tied to the calling thread's Looper; the constructor throws
     * on a thread with no Looper.
     */
    override fun invoke(): Handler {
        return Handler()
    }
}
