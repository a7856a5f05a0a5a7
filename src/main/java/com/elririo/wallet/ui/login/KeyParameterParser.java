/*
 * Serves several callback interfaces from one object, and its mode picks the behaviour of
 * parseKey. parseKey turns a Tink ProtoKeySerialization into a typed key: mode 9 gives AesEaxKey,
 * 13 AesGcmKey, 17 AesGcmSivKey, 21 ChaCha20Poly1305Key, and any other mode XChaCha20Poly1305Key.
 * Every branch follows the same order: check the type URL, parse the proto value with an empty
 * extension registry, require version 0, and validate sizes where the algorithm has them. It then
 * builds the key from the raw bytes, the output prefix type mapped to a variant, and the id
 * requirement. The other interface methods ignore mode.
 */
package com.elririo.wallet.ui.login;

import android.location.Location;
import android.util.Log;

import com.google.crypto.tink.InsecureSecretKeyAccess;

import com.google.crypto.tink.aead.AesEaxParameters;
import aead.AesEaxSerialization;
import com.google.crypto.tink.aead.AesGcmParameters;
import aead.AesGcmSerialization;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import aead.AesGcmSivSerialization;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import aead.ChaCha20Poly1305Serialization;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import aead.XChaCha20Poly1305Serialization;

import builders.SivParametersBuilder;

import com.assaabloy.mobilekeys.api.ble.ReaderScanningParams;
import com.assaabloy.mobilekeys.api.ble.SignalFilterCreator;
import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;
import com.assaabloy.mobilekeys.api.hce.AttemptNfcPredicate;
import com.assaabloy.mobilekeys.api.hce.NfcConfiguration;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

import com.google.crypto.tink.Key;

import crypto.KeyHook;

import helpers.ParametersBuilder;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import keys.KeyBuilder;

import keysdk.KeySdkHooks;

import primitive.KeyPrimitive;

import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.Serialization;

import tasks.ResultListener;

import com.google.crypto.tink.util.SecretBytes;

/**
 * Single class serving several callback roles; mode picks the key type that parseKey parses.
 */
public final class KeyParameterParser implements ResultListener, SignalFilterCreator, KeySdkHooks.Listener, AttemptNfcPredicate,
        KeyHook, KeyParser.KeyParsingFunction, PrimitiveConstructor.PrimitiveConstructionFunction {
    /**
     * mode is fixed at construction and is read only by parseKey.
     */
    public final int mode;

    public KeyParameterParser(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The key argument is not read; each call returns a fresh KeyPrimitive.
        return new KeyPrimitive();
    }

    @Override
    public final boolean attemptNfc() {
        return NfcConfiguration.Builder.a();
    }

    @Override
    public final Key parseKey(Serialization serializedKeyParameters, SecretKeyAccess access) throws GeneralSecurityException {
        // The default label is written first, but Java matches case labels regardless of their
        // order, so the default runs only when mode is none of 9, 13, 17 or 21.
        switch (this.mode) {
            default:
                // The cast requires a ProtoKeySerialization; any other Serialization throws
                // ClassCastException before any check runs.
                ProtoKeySerialization serialized = (ProtoKeySerialization) serializedKeyParameters;
                // A wrong type URL raises IllegalArgumentException, not GeneralSecurityException,
                // so callers that catch only the checked type will not handle it.
                if (!serialized.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    // getValue holds the serialized key proto, and the empty registry means no
                    // extensions are recognized while parsing.
                    com.google.crypto.tink.proto.XChaCha20Poly1305Key key = com.google.crypto.tink.proto.XChaCha20Poly1305Key.parseFrom(serialized.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    // Any version other than 0 is rejected before the key bytes are copied.
                    if (key.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // The key bytes are copied into SecretBytes using InsecureSecretKeyAccess, and
                    // the id requirement is passed through as it is, null included.
                    return XChaCha20Poly1305Key.create(XChaCha20Poly1305Serialization.toVariant(serialized.getOutputPrefixType()), SecretBytes.copyFrom(key.getKeyValue().toByteArray(), InsecureSecretKeyAccess.get()), serialized.getIdRequirementOrNull());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                }

            // ChaCha20Poly1305 follows the same steps as the default branch with a different type
            // URL and proto class; no key-size check is made here.
            case 21:
                ProtoKeySerialization serialized9 = (ProtoKeySerialization) serializedKeyParameters;
                if (!serialized9.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.ChaCha20Poly1305Key key9 = com.google.crypto.tink.proto.ChaCha20Poly1305Key.parseFrom(serialized9.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    if (key9.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    return ChaCha20Poly1305Key.create(ChaCha20Poly1305Serialization.toVariant(serialized9.getOutputPrefixType()), SecretBytes.copyFrom(key9.getKeyValue().toByteArray(), InsecureSecretKeyAccess.get()), serialized9.getIdRequirementOrNull());
                } catch (InvalidProtocolBufferException e2) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                }

            // For AES-GCM-SIV the size comes from the key bytes and must be 16 or 32. For example,
            // a 24-byte key throws InvalidAlgorithmParameterException, which passes the catch
            // below because it is not a protobuf error.
            case 17:
                ProtoKeySerialization serialized17 = (ProtoKeySerialization) serializedKeyParameters;
                if (!serialized17.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.AesGcmSivKey key17 = com.google.crypto.tink.proto.AesGcmSivKey.parseFrom(serialized17.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    if (key17.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    SivParametersBuilder params = new SivParametersBuilder(null);
                    // keyLen is the proto's key byte count and is reused as the parameter key
                    // size, so the parameters always match the bytes that follow.
                    int keyLen = key17.getKeyValue().size();
                    if (keyLen != 16 && keyLen != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keyLen));
                    }
                    // The parameters are built first from size and variant, and the key is then
                    // assembled from those parameters, the bytes and the id requirement.
                    params.keySize = keyLen;
                    params.variant = AesGcmSivSerialization.toVariant(serialized17.getOutputPrefixType());
                    AesGcmSivParameters sivParameters = params.build();
                    KeyBuilder builder = new KeyBuilder(null);
                    builder.keyBytes = SecretBytes.copyFrom(key17.getKeyValue().toByteArray(), InsecureSecretKeyAccess.get());
                    builder.idRequirement = serialized17.getIdRequirementOrNull();
                    builder.parameters = sivParameters;
                    return builder.buildAesGcmSivKey();
                } catch (InvalidProtocolBufferException e3) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }

            // AES-GCM takes 16, 24 or 32-byte keys; the IV and tag sizes are fixed at 12 and 16
            // bytes rather than read from the proto.
            case 13:
                ProtoKeySerialization serialized10 = (ProtoKeySerialization) serializedKeyParameters;
                if (!serialized10.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.AesGcmKey key10 = com.google.crypto.tink.proto.AesGcmKey.parseFrom(serialized10.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    if (key10.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    ParametersBuilder builder = new ParametersBuilder(null);
                    int keyLen = key10.getKeyValue().size();
                    if (keyLen != 16 && keyLen != 24 && keyLen != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keyLen));
                    }
                    builder.keySize = keyLen;
                    builder.ivSize = 12;
                    builder.tagSize = 16;
                    builder.variant = AesGcmSerialization.toVariant(serialized10.getOutputPrefixType());
                    AesGcmParameters params = builder.buildAesGcm();
                    KeyBuilder keyBuilder = new KeyBuilder(null);
                    keyBuilder.keyBytes = SecretBytes.copyFrom(key10.getKeyValue().toByteArray(), InsecureSecretKeyAccess.get());
                    keyBuilder.idRequirement = serialized10.getIdRequirementOrNull();
                    keyBuilder.parameters = params;

                    return keyBuilder.buildAesGcmKey();
                } catch (InvalidProtocolBufferException e4) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }

            // AES-EAX also reads the IV size from the proto params. 12 or 16 pass, so an IV size
            // of 8 throws GeneralSecurityException. The tag size is fixed at 16.
            case 9:
                ProtoKeySerialization serialized11 = (ProtoKeySerialization) serializedKeyParameters;
                if (!serialized11.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.AesEaxKey key11 = com.google.crypto.tink.proto.AesEaxKey.parseFrom(serialized11.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    if (key11.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    ParametersBuilder builder = new ParametersBuilder();
                    int keyLen = key11.getKeyValue().size();
                    if (keyLen != 16 && keyLen != 24 && keyLen != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keyLen));
                    }
                    builder.keySize = keyLen;
                    int ivSize = key11.getParams().getIvSize();
                    if (ivSize != 12 && ivSize != 16) {
                        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize));
                    }
                    builder.ivSize = ivSize;
                    builder.tagSize = 16;
                    // As in every branch, the variant comes from the output prefix type, so the
                    // same bytes under a different prefix type produce a different key.
                    builder.variant = AesEaxSerialization.toVariant(serialized11.getOutputPrefixType());
                    AesEaxParameters params = builder.buildAesEax();
                    KeyBuilder keyBuilder = new KeyBuilder();
                    keyBuilder.keyBytes = SecretBytes.copyFrom(key11.getKeyValue().toByteArray(), InsecureSecretKeyAccess.get());
                    keyBuilder.idRequirement = serialized11.getIdRequirementOrNull();
                    keyBuilder.parameters = params;

                    return keyBuilder.buildAesEaxKey();
                } catch (InvalidProtocolBufferException e5) {
                    throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                }
        }
    }

    @Override
    public final SignalFilter createFilter(String fkey) {
        return ReaderScanningParams.a(fkey);
    }

    @Override
    public final void onLocationReceived(Object location) {
        // Casting null succeeds in Java, so the null check after it still guards the coordinate
        // reads.
        Location loca = (Location) location;
        if (location != null) {
            // Latitude and longitude are written to the log at info level with a single space
            // between them.
            Log.i("LoginActivity", "Got the location" + loca.getLatitude() + " " + loca.getLongitude());
        }
    }
}
