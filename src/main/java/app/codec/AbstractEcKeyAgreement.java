package app.codec;

import c8.c_2;

import d9.e_2;
import d9.f_2;
import d9.g_2;

import i8.m_2;

import java.math.BigInteger;
import java.security.SecureRandom;

import kotlinx.coroutines.o_2;

import t8.j_2;
import t8.k_2;
import t8.l_2;

public abstract class AbstractEcKeyAgreement extends AbstractEcKeyAgreementBase implements CipherStateBase {

    /**
     * Maps a curve id to a named curve and checks that the type fits its family; an unknown id or
     * a mismatched type goes to CipherLog.fail, for example id 256 with type 12 gives "secp256r1".
     */
    public static j_2 buildCurveParams(final byte curveType, final short curveId) {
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
                // Used only if CipherLog.fail returns instead of throwing; the name lookup then
                // runs on it.
                curveName = "";
        }

        h8.b_2 curveSpec = c_2.e(curveName);
        return new j_2(curveSpec.F, curveSpec.i(), curveSpec.H, curveSpec.I, o_2.n(curveSpec.J));
    }

    public static m_2 createAgreement(final byte curveType, final short curveId, final SecureRandom random) {
        // Type 5 maps to type 11 and every other type to 9, so an id from the sect list passes the
        // type check only when the type is not 5.
        final byte version = (curveType == 5) ? (byte) 11 : (byte) 9;
        j_2 params = buildCurveParams(version, curveId);
        return new k_2(params, random);
    }

    public boolean parametersSet;

    public short counter;
    public short coefficientA;
    public short coefficientB;
    public short coefficientC;

    public KeyBuffer ephemeralKeyA = new KeyBuffer();
    public KeyBuffer ephemeralKeyB = new KeyBuffer();
    public KeyBuffer ephemeralKeyC = new KeyBuffer();
    public KeyBuffer publicKeyA = new KeyBuffer();
    public KeyBuffer publicKeyB = new KeyBuffer();

    /**
     * Fields are set before applyRemoteParams, which fills every key buffer and sets parametersSet
     * through setCounter.
     */
    public AbstractEcKeyAgreement(byte curveType, short curveId) {
        this.curveId = curveId;
        this.curveType = curveType;
        applyRemoteParams(buildCurveParams(curveType, curveId));
    }

    /**
     * The flag and the curve class pick one of four type codes: 10 or 12 when the flag is set and
     * 9 or 11 when it is not, the lower of each pair for e_2 curves.
     */
    public AbstractEcKeyAgreement(l_2 pubInfo) {
        final j_2 otherParams = pubInfo.F;
        final g_2 curve = otherParams.E;
        // derives curve id & type from the domain params
        curveType = pubInfo.E
                ? (curve instanceof e_2 ? (byte) 10 : (byte) 12) :
                (curve instanceof e_2 ? (byte) 9 : (byte) 11);
        curveId = (short)curve.j();
        applyRemoteParams(otherParams);
    }

    public boolean isReady() {
        // publicKeyB is needed only while counter is zero; a nonzero counter stands in for it.
        return ephemeralKeyA.isReady() && ephemeralKeyB.isReady() && ephemeralKeyC.isReady() && publicKeyA.isReady() && parametersSet && (publicKeyB.isReady() || counter != 0);
    }

    @Override
    public short getCounter() {
        if (!parametersSet) {
            CipherLog.fail((short) 2);
        }
        return counter;
    }

    /**
     * Setting the counter, even to zero, is what marks the parameters as set for getCounter and
     * isReady.
     */
    @Override
    public void setCounter(short counterValue) {
        counter = counterValue;
        parametersSet = true;
    }

    @Override
    public void setCoefficients(short a, short b, short c) {
        coefficientA = a;
        coefficientB = b;
        coefficientC = c;
    }

    /**
     * Keeps only the first coefficient and zeroes the other two.
     */
    @Override
    public void setCurveCoefficient(short c) {
        setCoefficients(c, (short)0, (short)0);
    }

    @Override
    public short copyEphemeralKeyA(byte[] dest, short offset) {
        return ephemeralKeyA.copyTo(dest, offset);
    }

    @Override
    public short copyEphemeralKeyB(byte[] dest, short offset) {
        return ephemeralKeyB.copyTo(dest, offset);
    }

    @Override
    public short copyEphemeralKeyC(byte[] dest, short offset) {
        return ephemeralKeyC.copyTo(dest, offset);
    }

    @Override
    public short copyPublicKeyA(byte[] dest, short offset) {
        return publicKeyA.copyTo(dest, offset);
    }

    @Override
    public short copyPublicKeyB(byte[] dest, short offset) {
        return publicKeyB.copyTo(dest, offset);
    }

    @Override
    public void loadEphemeralKeyA(byte[] source, short aval, short bval) {
        ephemeralKeyA.loadBytes(source, aval, bval);
    }

    @Override
    public void loadEphemeralKeyB(byte[] source, short aval, short bval) {
        ephemeralKeyB.loadBytes(source, aval, bval);
    }

    @Override
    public void loadEphemeralKeyC(byte[] source, short aval, short bval) {
        ephemeralKeyC.loadBytes(source, aval, bval);
    }

    @Override
    public void loadPublicKeyA(byte[] source, short aval, short bval) {
        publicKeyA.loadBytes(source, aval, bval);
    }

    @Override
    public void loadPublicKeyB(byte[] source, short aval, short bval) {
        publicKeyB.loadBytes(source, aval, bval);
    }

    /**
     * Builds from the buffered values when they are complete, otherwise falls back to the named
     * curve for the stored type and id.
     */
    @Override
    public m_2 createKeyAgreement(SecureRandom sr1) {
        m_2 result;
        if(isReady()) {
            result = new k_2(buildLocalParams(), sr1);
        } else {
            result = new k_2(buildCurveParams(curveType, curveId), sr1);
        }
        return result;
    }

    public j_2 buildLocalParams() {
        if (!isReady()) {
            CipherLog.fail((short) 2);
        }
        final g_2 curve;
        // A loaded publicKeyB selects the f_2 curve form; otherwise the e_2 form is built from the
        // id, the three coefficients and the counter.
        if(publicKeyB.isReady()) {
            curve = new f_2(publicKeyB.toBigInteger(), ephemeralKeyA.toBigInteger(), ephemeralKeyB.toBigInteger(), null, null);
        } else {
            curve = new e_2(curveId, coefficientA, coefficientB, coefficientC, ephemeralKeyA.toBigInteger(), ephemeralKeyB.toBigInteger(), publicKeyA.toBigInteger(), BigInteger.valueOf(counter));
        }
        final j_2 result = new j_2(curve, curve.f(ephemeralKeyC.exportBytes((byte) 1)), publicKeyA.toBigInteger(), BigInteger.valueOf(counter), null);
        return result;
    }

    /**
     * Order matters: setCounter runs before the curve-specific branch, and only f_2 curves fill
     * publicKeyB while every other curve is cast to e_2.
     */
    public final void applyRemoteParams(final j_2 otherParams) {
        ephemeralKeyA.setBigInteger(otherParams.E.b.x());
        ephemeralKeyB.setBigInteger(otherParams.E.c.x());
        ephemeralKeyC.setBytes(otherParams.F.e());
        publicKeyA.setBigInteger(otherParams.G);
        setCounter(otherParams.H.shortValue());
        final g_2 curve = otherParams.E;
        if(curve instanceof f_2) {
            publicKeyB.setBigInteger(((f_2) curve).i);
        } else {
            final e_2 curveZ = (e_2) curve;
            setCoefficients((short)curveZ.k, (short)curveZ.l, (short)curveZ.m);
        }
    }

    /**
     * Zeroes the buffers and numbers but leaves parametersSet, the curve id and the curve type as
     * they were.
     */
    @Override
    public void reset() {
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
