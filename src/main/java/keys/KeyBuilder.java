/*
 * Holds the three inputs of a Tink AES key in public fields and builds an AES-GCM-SIV, AES-GCM or
 * AES-EAX key from them. Callers set parameters, keyBytes and idRequirement before calling a build
 * method. Each build method casts parameters to its own parameter class.
 */
package keys;

import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

/**
 * Collects the parameters, key bytes and ID requirement of an AES key.
 */
public final class KeyBuilder {
    /**
     * Must be the parameters class of the key being built; a mismatch shows up only at build time,
     * as a ClassCastException.
     */
    public Object parameters;
    public SecretBytes keyBytes;
    /**
     * Tink's build throws GeneralSecurityException when this disagrees with what the parameters'
     * variant requires.
     */
    public Integer idRequirement;

    public KeyBuilder() {
    }

    /**
     * The argument is ignored, so this gives the same empty builder as the no-argument
     * constructor.
     */
    public KeyBuilder(Object marker) {
    }

    public AesGcmSivKey buildAesGcmSivKey() throws GeneralSecurityException {
        return AesGcmSivKey.builder().setParameters((AesGcmSivParameters) parameters).setKeyBytes(keyBytes)
                .setIdRequirement(idRequirement).build();
    }

    public AesGcmKey buildAesGcmKey() throws GeneralSecurityException {
        return AesGcmKey.builder().setParameters((AesGcmParameters) parameters).setKeyBytes(keyBytes)
                .setIdRequirement(idRequirement).build();
    }

    public AesEaxKey buildAesEaxKey() throws GeneralSecurityException {
        return AesEaxKey.builder().setParameters((AesEaxParameters) parameters).setKeyBytes(keyBytes)
                .setIdRequirement(idRequirement).build();
    }
}
