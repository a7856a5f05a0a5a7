package com.elririo.wallet.ui.login;

import android.location.Location;
import android.util.Log;

import access.SecretAccess;

import aead.AesEaxParameters;
import aead.AesEaxSerialization;
import aead.AesGcmParameters;
import aead.AesGcmSerialization;
import aead.AesGcmSivParameters;
import aead.AesGcmSivSerialization;
import aead.ChaCha20Poly1305Key;
import aead.ChaCha20Poly1305Serialization;
import aead.XChaCha20Poly1305Key;
import aead.XChaCha20Poly1305Serialization;

import builders.BuilderMarker;
import builders.SivParametersBuilder;

import com.assaabloy.mobilekeys.api.ble.ReaderScanningParams;
import com.assaabloy.mobilekeys.api.ble.SignalFilterCreator;
import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;
import com.assaabloy.mobilekeys.api.hce.AttemptNfcPredicate;
import com.assaabloy.mobilekeys.api.hce.NfcConfiguration;
import com.google.crypto.tink.internal.s_2;
import com.google.crypto.tink.internal.w_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.u_2;

import core.CallbackBase;

import crypto.KeyHook;

import helpers.ParametersBuilder;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import keys.KeyBuilder;

import keysdk.KeySdkHooks;

import primitive.KeyPrimitive;

import proto.AesEaxKeyProto;
import proto.AesGcmKeyProto;
import proto.AesGcmSivKeyProto;
import proto.ChaCha20Poly1305KeyProto;
import proto.XChaCha20Poly1305KeyProto;

import tasks.ResultListener;

import util.ModeCallback;

/**
 * Single class serving several callback roles; mode picks the key type that b() parses.
 */
public final class KeyParameterParser implements ResultListener, SignalFilterCreator, KeySdkHooks.Listener, AttemptNfcPredicate,
        KeyHook, com.google.crypto.tink.internal.f_2, s_2 {
    public final int mode;

    public KeyParameterParser(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object a(CallbackBase key) throws GeneralSecurityException {
        return new KeyPrimitive();
    }

    @Override
    public final boolean attemptNfc() {
        return NfcConfiguration.Builder.a();
    }

    @Override
    public final CallbackBase b(com.google.crypto.tink.internal.y_2 serializedKeyParameters) throws GeneralSecurityException {
        switch (this.mode) {
            // Each branch checks the type URL first, so a key of another type fails with
            // IllegalArgumentException before any parsing.
            default:
                w_2 serialized = (w_2) serializedKeyParameters;
                if (!serialized.a.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    XChaCha20Poly1305KeyProto key = XChaCha20Poly1305KeyProto.parseFrom(serialized.c, u_2.a());
                    // Every branch rejects a nonzero version with GeneralSecurityException.
                    if (key.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    return XChaCha20Poly1305Key.create(XChaCha20Poly1305Serialization.toVariant(serialized.e), ModeCallback.secretBytes(key.getKeyValue().k(), SecretAccess.INSTANCE), serialized.f);
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                }

            case 21:
                w_2 serialized9 = (w_2) serializedKeyParameters;
                if (!serialized9.a.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    ChaCha20Poly1305KeyProto key9 = ChaCha20Poly1305KeyProto.parseFrom(serialized9.c, u_2.a());
                    if (key9.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    return ChaCha20Poly1305Key.create(ChaCha20Poly1305Serialization.toVariant(serialized9.e), ModeCallback.secretBytes(key9.getKeyValue().k(), SecretAccess.INSTANCE), serialized9.f);
                } catch (InvalidProtocolBufferException e2) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                }

            case 17:
                w_2 serialized17 = (w_2) serializedKeyParameters;
                if (!serialized17.a.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                try {
                    AesGcmSivKeyProto key17 = AesGcmSivKeyProto.parseFrom(serialized17.c, u_2.a());
                    if (key17.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    SivParametersBuilder params = new SivParametersBuilder((BuilderMarker) null);
                    int keyLen = key17.getKeyValue().size();
                    // GCM-SIV takes only 16- or 32-byte keys; a 24-byte key is rejected here
                    // though AES-GCM accepts it.
                    if (keyLen != 16 && keyLen != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keyLen));
                    }
                    // The key size comes from the stored key bytes, so a 32-byte value yields a
                    // 32-byte parameter set.
                    params.keySize = keyLen;
                    params.variant = AesGcmSivSerialization.toVariant(serialized17.e);
                    AesGcmSivParameters sivParameters = params.build();
                    KeyBuilder builder = new KeyBuilder((androidx.activity.h_2) null);
                    builder.keyBytes = ModeCallback.secretBytes(key17.getKeyValue().k(), SecretAccess.INSTANCE);
                    builder.idRequirement = serialized17.f;
                    builder.parameters = sivParameters;
                    return builder.buildAesGcmSivKey();
                } catch (InvalidProtocolBufferException e3) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }

            case 13:
                w_2 serialized10 = (w_2) serializedKeyParameters;
                if (!serialized10.a.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                try {
                    AesGcmKeyProto key10 = AesGcmKeyProto.parseFrom(serialized10.c, u_2.a());
                    if (key10.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    ParametersBuilder builder = new ParametersBuilder((Object) null);
                    int keyLen = key10.getKeyValue().size();
                    // InvalidAlgorithmParameterException is a GeneralSecurityException, so the
                    // caller sees the same exception family as for the other checks.
                    if (keyLen != 16 && keyLen != 24 && keyLen != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keyLen));
                    }
                    builder.keySize = keyLen;
                    // The IV and tag sizes are fixed at 12 and 16 bytes rather than read from the
                    // serialized key.
                    int ivSize = 12;
                    builder.ivSize = ivSize;
                    Integer tagSize = 16;
                    builder.tagSize = tagSize;
                    builder.variant = AesGcmSerialization.toVariant(serialized10.e);
                    AesGcmParameters params = builder.buildAesGcm();
                    KeyBuilder f2 = new KeyBuilder((Object) null);
                    f2.keyBytes = ModeCallback.secretBytes(key10.getKeyValue().k(), SecretAccess.INSTANCE);
                    f2.idRequirement = serialized10.f;
                    f2.parameters = params;

                    return f2.buildAesGcmKey();
                } catch (InvalidProtocolBufferException e4) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }

            case 9:
                w_2 serialized11 = (w_2) serializedKeyParameters;
                if (!serialized11.a.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                try {
                    AesEaxKeyProto key11 = AesEaxKeyProto.parseFrom(serialized11.c, u_2.a());
                    if (key11.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    ParametersBuilder builder = new ParametersBuilder();
                    int keyLen = key11.getKeyValue().size();
                    if (keyLen != 16 && keyLen != 24 && keyLen != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keyLen));
                    }
                    builder.keySize = keyLen;
                    // Unlike GCM, EAX reads the IV size from the stored parameters and accepts
                    // only 12 or 16.
                    int ivSize = key11.getParams().getIvSize();
                    if (ivSize != 12 && ivSize != 16) {
                        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize));
                    }
                    builder.ivSize = ivSize;
                    // The tag size stays fixed at 16 bytes for EAX as well.
                    Integer tagSize = 16;
                    builder.tagSize = tagSize;
                    builder.variant = AesEaxSerialization.toVariant(serialized11.e);
                    AesEaxParameters params = builder.buildAesEax();
                    KeyBuilder f1 = new KeyBuilder();
                    f1.keyBytes = ModeCallback.secretBytes(key11.getKeyValue().k(), SecretAccess.INSTANCE);
                    f1.idRequirement = serialized11.f;
                    f1.parameters = params;

                    return f1.buildAesEaxKey();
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
        Location loca = (Location) location;
        // The null check tests the original argument; the cast above is harmless for null.
        if (location != null) {
            Log.i("LoginActivity", "Got the location" + loca.getLatitude() + " " + loca.getLongitude());
        }
    }
}
