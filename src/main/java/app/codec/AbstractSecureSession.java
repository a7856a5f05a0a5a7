package app.codec;

import java.security.SecureRandom;

import org.bouncycastle.crypto.KeyGenerationParameters;

/**
 * Base of the key copies: key size in bits and key type, readiness, clearing and the parameters
 * a key pair of this kind is generated from.
 */
public abstract class AbstractSecureSession implements CipherParams2 {
    public short keySize;
    public byte keyType;

    @Override
    public byte getKind() {
        return keyType;
    }

    @Override
    public short getSize() {
        return keySize;
    }

    /**
     * Initialized means ready; each subclass decides what ready means.
     */
    @Override
    public boolean isInitialized() {
        return isReady();
    }

    public abstract boolean isReady();

    public abstract void reset();

    public abstract KeyGenerationParameters generateKeyPair(SecureRandom random);
}
