/*
 * Holds elliptic-curve domain parameters in byte buffers and converts them to and from Bouncy
 * Castle ECDomainParameters. Both constructors end in applyRemoteParams, which splits a parameter
 * set into the coefficient, generator, order, prime and cofactor slots that the setX and getX
 * methods expose as raw bytes. Once the slots are loaded, buildLocalParams rebuilds a prime-field
 * or binary-field curve from them. generateKeyPair wraps that curve, or a named SEC curve chosen
 * by curveType and curveId when not ready, in ECKeyGenerationParameters. The static helpers map a
 * curve type and bit size to a named curve without using instance state.
 */
package app.codec;

import org.bouncycastle.asn1.sec.SECNamedCurves;

import org.bouncycastle.math.ec.ECCurve;

import org.bouncycastle.crypto.KeyGenerationParameters;

import java.math.BigInteger;
import java.security.SecureRandom;

import javacard.security.KeyBuilder;

import org.bouncycastle.util.Arrays;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;

public abstract class AbstractEcKeyAgreement extends AbstractEcKeyAgreementBase implements EcKey {

    /**
     * Maps the bit size to a SEC name: 112, 128, 160, 192 and 256 give secpNNNr1, and 113, 131,
     * 163 and 193 give sectNNNr1. For example, type 11 with id 256 looks up secp256r1, while any
     * other id is reported through CipherLog.fail with code 1. The named curve's fields are copied
     * into a new ECDomainParameters with a cloned seed.
     */
    public static ECDomainParameters buildCurveParams(final byte curveType, final short curveId) {
        String curveName;
        switch (curveId) {
            case 112:
            case 128:
            case 160:
            case 192:
            case 256:
                // "secp" curves accept only curve types 11 and 12
                if ((curveType != 12) & (curveType != 11)) {
                    CipherLog.fail((short) 1);
                }
                curveName = "secp" + curveId + "r1";
                break;
            case 113:
            case 131:
            case 163:
            case 193:
                // "sect" curves accept only curve types 9 and 10
                if ((curveType != 10) & (curveType != 9)) {
                    CipherLog.fail((short) 1);
                }
                curveName = "sect" + curveId + "r1";
                break;
            default:
                CipherLog.fail((short) 1);
                curveName = "";
        }

        X9ECParameters curveSpec = SECNamedCurves.getByName(curveName);
        return new ECDomainParameters(curveSpec.getCurve(), curveSpec.getG(), curveSpec.getN(), curveSpec.getH(), Arrays.clone(curveSpec.getSeed()));
    }

    /**
     * Only curve type 5 selects the prime-field public key type, and any other value selects the
     * binary-field one. That key type, not curveType, is what buildCurveParams checks against the
     * id, so type 5 with id 163 is reported, because sect curves require type 9 or 10.
     */
    public static KeyGenerationParameters createAgreement(final byte curveType, final short curveId, final SecureRandom random) {
        final byte keyType = (curveType == 5) ? KeyBuilder.TYPE_EC_FP_PUBLIC : KeyBuilder.TYPE_EC_F2M_PUBLIC;
        ECDomainParameters params = buildCurveParams(keyType, curveId);
        return new ECKeyGenerationParameters(params, random);
    }

    /**
     * Set only by setCofactor and read by getCofactor and isReady; reset leaves it unchanged.
     */
    public boolean parametersSet;

    /**
     * Holds the cofactor h, truncated to a short by applyRemoteParams. A nonzero value also lets
     * isReady pass for binary-field curves, which have no prime in publicKeyB.
     */
    public short counter;
    /**
     * Binary-field reduction exponents k1, k2 and k3 taken from an F2m curve; a trinomial leaves B
     * and C at zero.
     */
    public short coefficientA;
    public short coefficientB;
    public short coefficientC;

    /**
     * Slot for curve coefficient a. The following buffers hold coefficient b, the generator in
     * uncompressed encoding, the order n and, for prime curves only, the field prime q.
     */
    public KeyBuffer ephemeralKeyA = new KeyBuffer();
    public KeyBuffer ephemeralKeyB = new KeyBuffer();
    public KeyBuffer ephemeralKeyC = new KeyBuffer();
    public KeyBuffer publicKeyA = new KeyBuffer();
    public KeyBuffer publicKeyB = new KeyBuffer();

    /**
     * Fields are set before applyRemoteParams, which fills every key buffer and sets parametersSet
     * through setCofactor.
     */
    public AbstractEcKeyAgreement(byte curveType, short curveId) {
        this.curveId = curveId;
        this.curveType = curveType;
        applyRemoteParams(buildCurveParams(curveType, curveId));
    }

    /**
     * For example, a public key on secp256r1 has an Fp curve of field size 256, giving curveType
     * 11 and curveId 256; a private key on a binary-field curve gives type 10.
     */
    public AbstractEcKeyAgreement(ECKeyParameters pubInfo) {
        final ECDomainParameters otherParams = pubInfo.getParameters();
        final ECCurve curve = otherParams.getCurve();
        // derives curve id & type from the domain params
        curveType = pubInfo.isPrivate()
                ? (curve instanceof ECCurve.F2m ? (byte) 10 : (byte) 12) :
                (curve instanceof ECCurve.F2m ? (byte) 9 : (byte) 11);
        curveId = (short)curve.getFieldSize();
        applyRemoteParams(otherParams);
    }

    public boolean isReady() {
        // The last clause accepts either a field prime for prime curves or a nonzero cofactor for
        // binary curves, since applyRemoteParams never fills publicKeyB for an F2m curve.
        return ephemeralKeyA.isLoaded() && ephemeralKeyB.isLoaded() && ephemeralKeyC.isLoaded() && publicKeyA.isLoaded() && parametersSet && (publicKeyB.isLoaded() || counter != 0);
    }

    @Override
    public short getCofactor() {
        // Until setCofactor has been called the cofactor has no value, so code 2 is reported.
        if (!parametersSet) {
            CipherLog.fail((short) 2);
        }
        return counter;
    }

    /**
     * Setting the counter, even to zero, is what marks the parameters as set for getCofactor and
     * isReady.
     */
    @Override
    public void setCofactor(short counterValue) {
        counter = counterValue;
        parametersSet = true;
    }

    @Override
    public void setFieldF2M(short a, short b, short c) {
        coefficientA = a;
        coefficientB = b;
        coefficientC = c;
    }

    @Override
    public void setFieldF2M(short c) {
        // A single exponent describes a trinomial basis, stored as k1 with k2 and k3 set to zero.
        setFieldF2M(c, (short)0, (short)0);
    }

    @Override
    public short getA(byte[] dest, short offset) {
        // Each getter copies one buffer into dest at offset: A is coefficient a, B coefficient b,
        // G the generator, R the order n and Field the prime q, matching the setters below.
        return ephemeralKeyA.copyTo(dest, offset);
    }

    @Override
    public short getB(byte[] dest, short offset) {
        return ephemeralKeyB.copyTo(dest, offset);
    }

    @Override
    public short getG(byte[] dest, short offset) {
        return ephemeralKeyC.copyTo(dest, offset);
    }

    @Override
    public short getR(byte[] dest, short offset) {
        return publicKeyA.copyTo(dest, offset);
    }

    @Override
    public short getField(byte[] dest, short offset) {
        return publicKeyB.copyTo(dest, offset);
    }

    @Override
    public void setA(byte[] source, short aval, short bval) {
        // Setters load raw bytes into the same slots, and the two shorts are passed unchanged to
        // KeyBuffer.loadBytes.
        ephemeralKeyA.loadBytes(source, aval, bval);
    }

    @Override
    public void setB(byte[] source, short aval, short bval) {
        ephemeralKeyB.loadBytes(source, aval, bval);
    }

    @Override
    public void setG(byte[] source, short aval, short bval) {
        ephemeralKeyC.loadBytes(source, aval, bval);
    }

    @Override
    public void setR(byte[] source, short aval, short bval) {
        publicKeyA.loadBytes(source, aval, bval);
    }

    @Override
    public void setFieldFP(byte[] source, short aval, short bval) {
        publicKeyB.loadBytes(source, aval, bval);
    }

    @Override
    public KeyGenerationParameters generateKeyPair(SecureRandom sr1) {
        KeyGenerationParameters result;
        // Prefers the loaded parameters. When any slot is missing it falls back to the named curve
        // for curveType and curveId, which works only for the ids buildCurveParams knows.
        if(isReady()) {
            result = new ECKeyGenerationParameters(buildLocalParams(), sr1);
        } else {
            result = new ECKeyGenerationParameters(buildCurveParams(curveType, curveId), sr1);
        }
        return result;
    }

    public ECDomainParameters buildLocalParams() {
        if (!isReady()) {
            CipherLog.fail((short) 2);
        }
        final ECCurve curve;
        // A loaded prime decides the field type. With q present, an Fp curve is built from q, a
        // and b, leaving order and cofactor off the curve itself; otherwise an F2m curve of degree
        // curveId uses the stored exponents plus order and cofactor.
        if(publicKeyB.isLoaded()) {
            curve = new ECCurve.Fp(publicKeyB.toBigInteger(), ephemeralKeyA.toBigInteger(), ephemeralKeyB.toBigInteger(), null, null);
        } else {
            curve = new ECCurve.F2m(curveId, coefficientA, coefficientB, coefficientC, ephemeralKeyA.toBigInteger(), ephemeralKeyB.toBigInteger(), publicKeyA.toBigInteger(), BigInteger.valueOf(counter));
        }
        // The generator is decoded from its stored encoding on the rebuilt curve, order and
        // cofactor come from publicKeyA and counter, and no seed is carried over.
        final ECDomainParameters result = new ECDomainParameters(curve, curve.decodePoint(ephemeralKeyC.exportBytes((byte) 1)), publicKeyA.toBigInteger(), BigInteger.valueOf(counter), null);
        return result;
    }

    /**
     * Order matters: setCofactor runs before the curve-specific branch, and only f_2 curves fill
     * publicKeyB while every other curve is cast to e_2.
     */
    public final void applyRemoteParams(final ECDomainParameters otherParams) {
        // For secp256r1 this stores a, b, the 65-byte uncompressed G (a 0x04 prefix plus two
        // 32-byte coordinates), n and h=1, then puts the prime q in publicKeyB.
        ephemeralKeyA.setBigInteger(otherParams.getCurve().getA().toBigInteger());
        ephemeralKeyB.setBigInteger(otherParams.getCurve().getB().toBigInteger());
        ephemeralKeyC.setBytes(otherParams.getG().getEncoded(false));
        publicKeyA.setBigInteger(otherParams.getN());
        // shortValue keeps only the low 16 bits of h, and this call also sets parametersSet.
        setCofactor(otherParams.getH().shortValue());
        final ECCurve curve = otherParams.getCurve();
        if(curve instanceof ECCurve.Fp) {
            publicKeyB.setBigInteger(((ECCurve.Fp) curve).getQ());
        } else {
            final ECCurve.F2m curveZ = (ECCurve.F2m) curve;
            // Exponents are narrowed to short; for a trinomial F2m curve getK2 and getK3 are 0.
            setFieldF2M((short)curveZ.getK1(), (short)curveZ.getK2(), (short)curveZ.getK3());
        }
    }

    @Override
    public void reset() {
        // Clears every slot and numeric field but leaves parametersSet as it was, so getCofactor
        // afterwards returns 0 without reporting.
        ephemeralKeyA.clearBuffer();
        ephemeralKeyB.clearBuffer();
        ephemeralKeyC.clearBuffer();
        publicKeyA.clearBuffer();
        publicKeyB.clearBuffer();
        counter = 0;
        coefficientA = 0;
        coefficientB = 0;
        coefficientC = 0;
    }
}
