/*
 * Maps a Tink key's OutputPrefixType to the ChaCha20Poly1305 parameter variant. TINK maps to TINK,
 * CRUNCHY and LEGACY both map to CRUNCHY, and RAW maps to NO_PREFIX.
 */
package aead;

import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

/**
 * The variant of ChaCha20Poly1305 parameters that a key's output prefix type stands for (Tink keeps this mapping private).
 */
public final class ChaCha20Poly1305Serialization {
    private ChaCha20Poly1305Serialization() {
    }

    public static ChaCha20Poly1305Parameters.Variant toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return ChaCha20Poly1305Parameters.Variant.TINK;
            case CRUNCHY:
            // LEGACY shares CRUNCHY's variant, so a variant cannot be turned back into a single
            // prefix type.
            case LEGACY:
                return ChaCha20Poly1305Parameters.Variant.CRUNCHY;
            case RAW:
                return ChaCha20Poly1305Parameters.Variant.NO_PREFIX;
            default:
                // Any other prefix type, UNKNOWN_PREFIX among them, throws with its enum number.
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
