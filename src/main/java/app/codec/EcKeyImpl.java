/*
 * An EC private key that keeps scalar S in a KeyBuffer on top of the domain managed by
 * AbstractEcKeyAgreement. It converts S and that domain to and from Bouncy Castle
 * ECPrivateKeyParameters.
 */
package app.codec;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;

/**
 * An EC private key: the domain of the base and the scalar S.
 */
public class EcKeyImpl extends AbstractEcKeyAgreement implements EcPrivateKey, KeyWithParameters {
    public KeyBuffer s = new KeyBuffer();

    public EcKeyImpl(byte type, short size) {
        super(type, size);
    }

    @Override
    public short getS(byte[] buffer, short index) {
        return s.copyTo(buffer, index);
    }

    @Override
    public void setS(byte[] buffer, short index, short length) {
        s.loadBytes(buffer, index, length);
    }

    @Override
    public boolean isInitialized() {
        // Needs both the domain to be ready and S to be loaded; getParameters relies on this
        // check.
        return isReady() && s.isLoaded();
    }

    @Override
    public CipherParameters getParameters() {
        if (!isInitialized()) {
            // Reports code 2 when S or the domain is missing, the same code KeyedCipher.getKey
            // uses.
            CipherLog.fail((short) 2);
        }
        return new ECPrivateKeyParameters(s.toBigInteger(), buildLocalParams());
    }

    @Override
    public void setParameters(CipherParameters key) {
        // Copies only D into S; the domain carried by key is not stored here.
        s.setBigInteger(((ECPrivateKeyParameters) key).getD());
    }

    @Override
    public void reset() {
        super.reset();
        // S is cleared after the parent's reset.
        s.clearBuffer();
    }
}
