/*
 * Gathers AES key, IV and tag sizes and a variant in public fields, then turns them into Tink
 * AES-GCM or AES-EAX parameters. Callers set all four fields before building.
 */
package helpers;

import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmParameters;

import java.security.GeneralSecurityException;

/**
 * Collects the key, IV and tag sizes and the variant of AES-GCM or AES-EAX parameters.
 */
public final class ParametersBuilder {
    /**
     * Boxed sizes. A field left null throws NullPointerException when it is unboxed into Tink's
     * int setters.
     */
    public Integer keySize;
    public Integer ivSize;
    public Integer tagSize;
    public Object variant;

    public ParametersBuilder() {
    }

    /**
     * Ignores the marker and gives the same empty state as the no-argument constructor.
     */
    public ParametersBuilder(Object marker) {
    }

    /**
     * Tink checks the sizes and throws GeneralSecurityException on unsupported ones. The variant
     * must be the GCM kind, or the cast throws ClassCastException.
     */
    public AesGcmParameters buildAesGcm() throws GeneralSecurityException {
        return AesGcmParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize).setTagSizeBytes(tagSize)
                .setVariant((AesGcmParameters.Variant) variant).build();
    }

    public AesEaxParameters buildAesEax() throws GeneralSecurityException {
        return AesEaxParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize).setTagSizeBytes(tagSize)
                .setVariant((AesEaxParameters.Variant) variant).build();
    }
}
