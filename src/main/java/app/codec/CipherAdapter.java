/*
 * Wraps Bouncy Castle signers behind BaseEngine. The mode byte picks the scheme: RSA with ISO
 * 9796-2 or PKCS#1 v1.5 signing, or ECDSA, each with a digest. init must bind a key first, since
 * the other operations check keyReady. Bytes given to update build up in the signer until doFinal,
 * verify or signWithLength consumes them and resets it. Mode -47 sets legacyMode, which makes
 * sign, the three-argument verify and signWithLength the usable operations; doFinal and the
 * six-argument verify serve the other modes.
 */
package app.codec;

import org.bouncycastle.crypto.Signer;

import java.lang.reflect.Field;

import org.bouncycastle.crypto.engines.RSAEngine;

import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;

import org.bouncycastle.crypto.signers.DSADigestSigner;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.ISO9796d2Signer;
import org.bouncycastle.crypto.signers.RSADigestSigner;

public class CipherAdapter extends app.codec.BaseEngine {

    public byte mode;
    public Signer engine;
    public boolean keyReady;
    public CipherParams2 key;
    public boolean legacyMode;
    /**
     * Copy of the signature saved by sign and checked by the three-argument verify, so sign must
     * come first.
     */
    public byte[] buffer;

    /**
     * Modes 9 and -47 map to ISO 9796-2 with SHA-1, and 12 to ISO 9796-2 with RIPEMD-160. Modes
     * 10, 11 and 13 map to PKCS#1 v1.5 with SHA-1, MD5 and RIPEMD-160. Modes 17 and 24 map to
     * ECDSA with SHA-1 and SHA-256. Other codes report failure 3 and leave engine null.
     */
    public CipherAdapter(byte mode_) {
        mode = mode_;
        legacyMode = false;

        switch (mode) {
            case 9:
                engine = new ISO9796d2Signer(new RSAEngine(), new SHA1Digest());
                break;
            case 10:
                engine = new RSADigestSigner(new SHA1Digest());
                break;
            case 11:
                engine = new RSADigestSigner(new MD5Digest());
                break;
            case 12:
                engine = new ISO9796d2Signer(new RSAEngine(), new RIPEMD160Digest());
                break;
            case 13:
                engine = new RSADigestSigner(new RIPEMD160Digest());
                break;
            case 17:
                engine = new DSADigestSigner(new ECDSASigner(), new SHA1Digest());
                break;
            case 24:
                engine = new DSADigestSigner(new ECDSASigner(), new SHA256Digest());
                break;
            case -47:
                engine = new ISO9796d2Signer(new RSAEngine(), new SHA1Digest());
                legacyMode = true;
                break;
            default:
                CipherLog.fail((short) 3);
        }
    }

    public short processBytes(byte[] in, short inOff, short len, byte[] out, short outOff)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Signs all bytes fed so far plus this input and copies the signature to out, returning its
     * length, or -1 if signing throws. The finally block resets the signer either way.
     */
    @Override public short doFinal(byte[] in, short inOff, short len, byte[] out, short outOff)
    {
        short retVal = -1;

        if (legacyMode) {
            CipherLog.fail((short) 5);
        }

        if (!keyReady) {
            CipherLog.fail((short) 4);
        }

        engine.update(in, inOff, len);

        try {
            byte[] res = engine.generateSignature();
            ArrayUtils2.copy(res, (short) 0, out, outOff, (short) res.length);
            retVal = (short) res.length;
        } catch (CryptoException e1) {
            CipherLog.fail((short) 5);
        } catch (DataLengthException e2) {
            CipherLog.fail((short) 1);
        } finally {
            engine.reset();
        }

        return retVal;
    }

    /**
     * Treats the input as an ISO 9796-2 signature: it keeps a copy in buffer, lets the signer
     * recover the embedded message and returns the recovered length, or -1 on any exception. The
     * signer is not reset, so its state carries into the three-argument verify.
     */
    public short sign(byte[] in, short offset, short len)
    {
        short retVal = -1;

        if (!legacyMode) {
            CipherLog.fail((short) 5);
        }

        if (!keyReady) {
            CipherLog.fail((short) 4);
        }

        buffer = ChannelUtils.allocateByteArray(len, (byte) 1);
        ArrayUtils2.copy(in, offset, buffer, (short) 0, len);

        try {
            ISO9796d2Signer eng = (ISO9796d2Signer) engine;

            eng.updateWithRecoveredMessage(buffer);
            byte[] res = eng.getRecoveredMessage();

            retVal = (short) res.length;
        } catch (Exception e) {
            CipherLog.fail((short) 1);
        }

        return retVal;
    }

    @Override public boolean verify(byte[] in, short inOff, short inLen, byte[] expected, short expOff, short expLen)
    {
        boolean retVal = false;

        if (legacyMode) {
            CipherLog.fail((short) 5);
        }

        if (!keyReady) {
            CipherLog.fail((short) 4);
        }

        engine.update(in, inOff, inLen);
        byte[] sig = new byte[expLen];
        ArrayUtils2.copy(expected, expOff, sig, (short) 0, expLen);

        retVal = engine.verifySignature(sig);
        engine.reset();

        return retVal;
    }

    public void processRange(byte[] in, short inOff, short end, byte[] out, short outOff, short len)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The signer is not reset here, so these bytes become the start of the message finished by the
     * next doFinal, verify or signWithLength.
     */
    @Override public void update(byte[] in, short inOff, short len)
    {
        if (!keyReady) {
            CipherLog.fail((short) 4);
        }

        engine.update(in, inOff, len);
    }

    /**
     * expected supplies the message bytes beyond the recovered part, and buffer from sign is the
     * signature checked against them.
     */
    public boolean verify(byte[] expected, short expOff, short expLen)
    {
        boolean res = false;

        if (!legacyMode) {
            CipherLog.fail((short) 5);
        }

        if (buffer == null) {
            CipherLog.fail((short) 5);
        }

        if (!keyReady) {
            CipherLog.fail((short) 4);
        }

        engine.update(expected, expOff, expLen);
        res = engine.verifySignature(buffer);
        engine.reset();

        return res;
    }

    public short signWithLength(byte[] in, short inOff, short len, byte[] out, short outOff, short[] msgLen, short msgLenIdx)
    {
        short retVal = -1;

        if (!legacyMode) {
            CipherLog.fail((short) 5);
        }

        if (!keyReady) {
            CipherLog.fail((short) 4);
        }

        engine.update(in, inOff, len);

        try {
            byte[] res = engine.generateSignature();
            ArrayUtils2.copy(res, (short) 0, out, outOff, (short) res.length);

            short modBits = key.getSize();

            // The message length is the count of bytes fed to the engine since its last reset.
            int realLen = len;
            // Shrink the recovered length by the bytes that do not fit into the key size
            int excess = (realLen + 20) * 8 + 16 + 4 - modBits;

            // Positive overflow bits are rounded up to whole bytes. Example: with a 1024-bit key
            // and len 110, excess is 130*8 + 20 - 1024 = 36, which rounds to (36 + 7) / 8 = 5
            // bytes, giving 105. With len 100, excess is -44 and the length stays 100.
            if (excess > 0) {
                excess += 7;
                realLen -= excess / 8;
            }

            msgLen[msgLenIdx] = (short) realLen;
            retVal = (short) res.length;

        } catch (CryptoException e1) {
            CipherLog.fail((short) 5);
        } catch (DataLengthException e2) {
            CipherLog.fail((short) 1);
        } catch (Exception e3) {
            CipherLog.fail((short) 5);
        } finally {
            engine.reset();
        }

        return retVal;
    }

    @Override public byte getMode()
    {
        return mode;
    }

    /**
     * No mode accepts a seed; this always reports failure 1.
     */
    @Override public void init(CipherParams2 p, byte direction, byte[] preSeed, short seedOffset, short seedLength)
    {
        CipherLog.fail((short) 1);
    }

    /**
     * Direction 1 selects signing and any other value selects verification. key and keyReady
     * change only after engine.init returns, so a key the signer rejects by throwing keeps the
     * previous state.
     */
    @Override public void init(CipherParams2 subj, byte direction)
    {
        if (subj == null) {
            CipherLog.fail((short) 2);
        }
        if (!subj.isInitialized()) {
            CipherLog.fail((short) 2);
        }
        if (!(subj instanceof KeyWithParameters)) {
            CipherLog.fail((short) 1);
        }

        boolean forEncryption = (direction == 1);

        engine.init(forEncryption, ((KeyWithParameters) subj).getParameters());

        key = subj;
        keyReady = true;
    }

    /**
     * Output length in bytes, derived from the key size in bits. RSA modes give the modulus
     * length, e.g. 2048 bits gives 256. ECDSA modes give two field-sized values plus 8, e.g. 256
     * bits gives 64 + 8 = 72. Other modes give 0.
     */
    @Override public short getOutputSize()
    {
        if (!keyReady) {
            CipherLog.fail((short) 4);
        }

        if (!key.isInitialized()) {
            CipherLog.fail((short) 2);
        }

        int factor;
        int retVal = 0;

        switch (mode) {
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case -47:
                factor = key.getSize() >> 3;

                retVal = factor;
                break;
            case 17:
            case 24:
                factor = (key.getSize() * 2) >> 3;

                retVal = 8 + factor;
                break;
        }

        return (short) retVal;
    }
}
