/*
 * Builds Tink AES-GCM-SIV parameters from a key size that must be set first and a variant that
 * defaults to NO_PREFIX.
 */
package builders;

import com.google.crypto.tink.aead.AesGcmSivParameters;

import java.security.GeneralSecurityException;

/**
 * Collects the key size and variant of AES-GCM-SIV parameters.
 */
public final class SivParametersBuilder {
    public Integer keySize;
    public AesGcmSivParameters.Variant variant = AesGcmSivParameters.Variant.NO_PREFIX;

    public SivParametersBuilder(BuilderMarker marker) {
    }

    public AesGcmSivParameters build() throws GeneralSecurityException {
        // Without a key size, build fails before Tink is reached; Tink's own builder then checks
        // the size given.
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        return AesGcmSivParameters.builder().setKeySizeBytes(keySize).setVariant(variant).build();
    }
}
