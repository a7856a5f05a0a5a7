package aead;

import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

/**
 * The variant of AesGcm parameters that a key's output prefix type stands for (Tink keeps this mapping private).
 */
public final class AesGcmSerialization {
    private AesGcmSerialization() {
    }

    public static AesGcmParameters.Variant toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        // LEGACY maps to the same CRUNCHY variant as CRUNCHY, and RAW means no prefix.
        switch (outputPrefixType) {
            case TINK:
                return AesGcmParameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return AesGcmParameters.Variant.CRUNCHY;
            case RAW:
                return AesGcmParameters.Variant.NO_PREFIX;
            // UNKNOWN_PREFIX and any other value are rejected with a GeneralSecurityException.
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
