package app.codec;

import java.security.SecureRandom;

import org.bouncycastle.crypto.KeyGenerationParameters;

/**
 * An EC key: field (prime or F2m exponents), coefficients A and B, generator, order and cofactor.
 */
public interface CipherStateBase {
    short getCounter();

    void setCounter(short counter);

    void setCoefficients(short a, short b, short c);

    void setCurveCoefficient(short c);

    short copyEphemeralKeyA(byte[] dest, short offset);

    short copyEphemeralKeyB(byte[] dest, short offset);

    short copyEphemeralKeyC(byte[] dest, short offset);

    short copyPublicKeyA(byte[] dest, short offset);

    short copyPublicKeyB(byte[] dest, short offset);

    void loadEphemeralKeyA(byte[] source, short offset, short length);

    void loadEphemeralKeyB(byte[] source, short offset, short length);

    void loadEphemeralKeyC(byte[] source, short offset, short length);

    void loadPublicKeyA(byte[] source, short offset, short length);

    void loadPublicKeyB(byte[] source, short offset, short length);

    KeyGenerationParameters generateKeyPair(SecureRandom random);

    void reset();
}
