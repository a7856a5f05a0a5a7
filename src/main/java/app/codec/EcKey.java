/*
 * Declares an elliptic-curve key's domain. The field is set either as a prime or as one or three
 * F2m exponents, alongside coefficients A and B, generator G, order R and cofactor. Getters copy
 * into dest at offset and return a short; setters read length bytes from source at offset.
 */
package app.codec;

import java.security.SecureRandom;

import org.bouncycastle.crypto.KeyGenerationParameters;

/**
 * An EC key: field (prime or F2m exponents), coefficients A and B, generator, order and cofactor.
 */
public interface EcKey {
    short getCofactor();

    void setCofactor(short cofactor);

    void setFieldF2M(short e1, short e2, short e3);

    void setFieldF2M(short e);

    short getA(byte[] dest, short offset);

    short getB(byte[] dest, short offset);

    short getG(byte[] dest, short offset);

    short getR(byte[] dest, short offset);

    short getField(byte[] dest, short offset);

    void setA(byte[] source, short offset, short length);

    void setB(byte[] source, short offset, short length);

    void setG(byte[] source, short offset, short length);

    void setR(byte[] source, short offset, short length);

    void setFieldFP(byte[] source, short offset, short length);

    /**
     * Builds key-generation parameters from random on this domain for a new key pair.
     */
    KeyGenerationParameters generateKeyPair(SecureRandom random);

    void reset();
}
