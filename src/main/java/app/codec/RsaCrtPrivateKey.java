/*
 * Holds the five CRT parts of an RSA private key in KeyBuffers, turns them into and out of
 * BouncyCastle RSAPrivateCrtKeyParameters, and clears them on reset. getParameters needs every
 * part loaded, so setParameters or direct buffer loads must come first.
 */
package app.codec;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

import javacard.security.CryptoException;
import javacard.security.KeyBuilder;

/**
 * An RSA private key in CRT form: P, Q, DP, DQ and the inverse of Q mod P.
 */
public class RsaCrtPrivateKey extends RsaKeyImpl {
    public KeyBuffer p = new KeyBuffer();
    public KeyBuffer q = new KeyBuffer();
    public KeyBuffer dp = new KeyBuffer();
    public KeyBuffer dq = new KeyBuffer();
    public KeyBuffer qInv = new KeyBuffer();

    public RsaCrtPrivateKey(short size) {
        super(true, size);
        this.keyType = KeyBuilder.TYPE_RSA_CRT_PRIVATE;
    }

    @Override
    public boolean isReady() {
        return p.isLoaded() && q.isLoaded() && dp.isLoaded() && dq.isLoaded() && qInv.isLoaded();
    }

    @Override
    public CipherParameters getParameters() {
        // CipherLog.fail is given the uninitialized-key reason when any of the five parts is not
        // loaded.
        if (!isReady()) {
            CipherLog.fail(CryptoException.UNINITIALIZED_KEY);
        }
        // The modulus is rebuilt as p times q, for example p=61 and q=53 give 3233; both exponents
        // are passed as null because this form keeps neither.
        return new RSAPrivateCrtKeyParameters(p.toBigInteger().multiply(q.toBigInteger()), null, null,
                p.toBigInteger(), q.toBigInteger(), dp.toBigInteger(), dq.toBigInteger(), qInv.toBigInteger());
    }

    @Override
    public void setParameters(CipherParameters key) {
        // A key of any other CipherParameters type fails here with ClassCastException.
        RSAPrivateCrtKeyParameters crt = (RSAPrivateCrtKeyParameters) key;
        p.setBigInteger(crt.getP());
        q.setBigInteger(crt.getQ());
        dp.setBigInteger(crt.getDP());
        dq.setBigInteger(crt.getDQ());
        qInv.setBigInteger(crt.getQInv());
    }

    @Override
    public void reset() {
        p.clearBuffer();
        q.clearBuffer();
        dp.clearBuffer();
        dq.clearBuffer();
        qInv.clearBuffer();
    }
}
