package aead;

import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

/**
 * The variant of AesGcmSiv parameters that a key's output prefix type stands for (Tink keeps this mapping private).
 */
public final class AesGcmSivSerialization {
    private AesGcmSivSerialization() {
    }

    public static AesGcmSivParameters.Variant toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        // LEGACY shares CRUNCHY's variant, and RAW maps to the variant without a prefix.
        switch (outputPrefixType) {
            case TINK:
                return AesGcmSivParameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return AesGcmSivParameters.Variant.CRUNCHY;
            case RAW:
                return AesGcmSivParameters.Variant.NO_PREFIX;
            // UNKNOWN_PREFIX and any other value end here as a GeneralSecurityException.
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
