package aead;

import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

/**
 * The variant of AesEax parameters that a key's output prefix type stands for (Tink keeps this mapping private).
 */
public final class AesEaxSerialization {
    private AesEaxSerialization() {
    }

    public static AesEaxParameters.Variant toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        // LEGACY shares CRUNCHY's variant, and RAW means no prefix.
        switch (outputPrefixType) {
            case TINK:
                return AesEaxParameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return AesEaxParameters.Variant.CRUNCHY;
            case RAW:
                return AesEaxParameters.Variant.NO_PREFIX;
            // UNKNOWN_PREFIX and any other value end here as a GeneralSecurityException.
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
